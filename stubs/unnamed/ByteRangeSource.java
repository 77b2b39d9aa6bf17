// Stand-in for protobuf-javalite's ByteString.ByteArrayCopier, for the library fragments only.
package unnamed;

public interface ByteRangeSource {
    byte[] copyRange(byte[] source, int offset, int length);
}
