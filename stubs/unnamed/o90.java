// Stand-in for protobuf-javalite's ExtensionRegistryLite (obfuscated name), for the library fragments only.
package unnamed;

public class o90 {
    private static final o90 EMPTY = new o90();

    /** The shared empty registry. */
    public static o90 d() {
        return EMPTY;
    }

    /** The extension registered for containingType and fieldNumber; none can be registered here. */
    public Object a(ib0 containingType, int fieldNumber) {
        return null;
    }
}
