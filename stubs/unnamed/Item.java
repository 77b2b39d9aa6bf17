// Stand-in for a protoc-nano element message whose fields are unknown here, for the library fragments only.
package unnamed;

public final class Item extends CachedSizeMessage {
    private static final Item[] EMPTY = new Item[0];

    public static Item[] emptyArray() {
        return EMPTY;
    }
}
