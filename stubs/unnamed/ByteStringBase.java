// Stand-in for protobuf-javalite's ByteString, for the library fragments only.
package unnamed;

import java.nio.charset.Charset;

public abstract class ByteStringBase {
    public static final ByteStringBase EMPTY = new ArrayByteString(new byte[0]);

    // 0 until hashCode has computed it
    private int hash;

    public abstract byte byteAt(int index);

    public abstract byte internalByteAt(int index);

    public abstract int size();

    public abstract ByteStringBase substring(int beginIndex, int endIndex);

    public abstract boolean isValidUtf8();

    public abstract int partialHash(int hash, int offset, int length);

    public abstract String decodeString(Charset charset);

    public abstract void writeTo(ByteSink sink) throws ProtoErrors.ProtoParseException;

    /** Returns end - start after checking that [start, end) lies within [0, size). */
    public static int checkRange(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Range [" + start + ", " + end + ") is not within [0, " + size + ")");
        }
        return length;
    }

    public final int getCachedHash() {
        return hash;
    }

    @Override
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            int size = size();
            h = partialHash(size, 0, size);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }
}
