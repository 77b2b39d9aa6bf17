// Stand-in for a protoc-nano element message whose fields are unknown here, for the library fragments only.
package unnamed;

public final class NestedRecord extends CachedSizeMessage {
    private static final NestedRecord[] EMPTY = new NestedRecord[0];

    public static NestedRecord[] emptyArray() {
        return EMPTY;
    }
}
