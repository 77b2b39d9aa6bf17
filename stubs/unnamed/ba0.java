// Stand-in for protobuf-javalite's GeneratedMessageLite (obfuscated name), for the library fragments only.
package unnamed;

public abstract class ba0 {
    /** ExtendableMessage: holds the extension field set. */
    public abstract static class c {
        public s90<Object> zzbyl = new s90<Object>();
    }
}
