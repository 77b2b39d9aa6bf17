// Stand-in for a protoc-nano element message whose fields are unknown here, for the library fragments only.
package unnamed;

public final class NestedSubRecord extends CachedSizeMessage {
    private static final NestedSubRecord[] EMPTY = new NestedSubRecord[0];

    public static NestedSubRecord[] emptyArray() {
        return EMPTY;
    }
}
