// Stand-in for protobuf-javalite's ByteString.BoundedByteString, for the library fragments only.
package unnamed;

public final class SlicedByteString extends ArrayByteString {
    private final int offset;
    private final int length;

    public SlicedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public byte byteAt(int index) {
        checkRange(index, index + 1, length);
        return bytes[offset + index];
    }

    @Override
    public byte internalByteAt(int index) {
        return bytes[offset + index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
