// Stand-in for protobuf-javalite's ByteString.ByteArrayCopier under a second name, for the library fragments only.
package unnamed;

public interface SliceProvider {
    byte[] slice(byte[] base, int offset, int size);
}
