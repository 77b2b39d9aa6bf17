// Stand-in for protobuf-javalite's ByteString under a third name, for the library fragments only.
package unnamed;

public final class ProtoBytes extends ArrayByteString {
    public ProtoBytes(byte[] bytes) {
        super(bytes);
    }
}
