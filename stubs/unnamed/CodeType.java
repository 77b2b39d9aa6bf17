// Stand-in for a protoc-generated proto enum whose values are unknown here, for the library fragments only.
package unnamed;

public enum CodeType {
    ;

    public interface ValueMap {
        CodeType findByNumber(int number);
    }

    /** Finds the value with the given number (its position), or null. */
    public static final ValueMap valueMap = number ->
            number >= 0 && number < values().length ? values()[number] : null;
}
