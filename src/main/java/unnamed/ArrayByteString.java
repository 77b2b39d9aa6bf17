/*
 * Wraps a byte array as a byte string whose bytes run from getOffset() for size() bytes; here the
 * offset is 0 and the size is the whole array. Hashing, decoding, writing, UTF-8 checks and
 * comparison add getOffset() to their indices. substring passes the same array, with a shifted
 * start, to SlicedByteString. Equality checks size first, then the cached hashes, then the bytes
 * themselves.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Objects;

public class ArrayByteString extends SelectionRule {
    public final byte[] bytes;

    public ArrayByteString(byte[] data) {
        Objects.requireNonNull(data);
        // The array is stored as given, without a copy, so later writes to it change this string.
        this.bytes = data;
    }

    @Override
    public final int partialHash(int hash, int offset, int length) {
        return ByteUtil.updateHash(hash, this.bytes, getOffset() + offset, length);
    }

    @Override
    public final String decodeString(Charset charset) {
        return new String(this.bytes, getOffset(), size(), charset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteStringBase)) {
            return false;
        }
        if (size() != ((ByteStringBase) obj).size()) {
            return false;
        }
        if (size() == 0) {
            return true;
        }
        if (obj instanceof ArrayByteString) {
            ArrayByteString arrayByteString = (ArrayByteString) obj;
            // a zero cached hash means it has not been computed yet
            int hash = getCachedHash();
            int otherHash = arrayByteString.getCachedHash();
            // Two cached hashes that are both computed and differ prove inequality without
            // comparing bytes. Otherwise canSelect compares all size() bytes.
            return (hash == 0 || otherHash == 0 || hash == otherHash) && canSelect(arrayByteString, 0, size());
        } else {
            // Other kinds of byte string decide equality themselves.
            return obj.equals(this);
        }
    }

    @Override
    public final void writeTo(ByteSink byteSink) throws ProtoErrors.ProtoParseException {
        byteSink.write(this.bytes, getOffset(), size());
    }

    @Override
    public byte byteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public byte internalByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final ByteStringBase substring(int beginIndex, int endIndex) {
        // checkRange gives the length. For a 10-byte string, substring(2, 5) yields a three-byte
        // slice starting at offset 2, and equal indices yield EMPTY.
        int length = ByteStringBase.checkRange(beginIndex, endIndex, size());
        if (length == 0) {
            return ByteStringBase.EMPTY;
        }
        return new SlicedByteString(this.bytes, getOffset() + beginIndex, length);
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public final boolean isValidUtf8() {
        int offset = getOffset();
        // The third argument is an end index, not a length.
        return ArrayUtil2.isValidUtf8(this.bytes, offset, size() + offset);
    }

    /**
     * Returns whether this string's first length bytes equal the other's first length bytes, and
     * throws when length exceeds the other's size.
     */
    @Override
    public final boolean canSelect(ByteStringBase byteString, int offset, int length) {
        if (length > byteString.size()) {
            StringBuilder stringBuilder = new StringBuilder(40);
            stringBuilder.append("Length too large: ");
            stringBuilder.append(length);
            stringBuilder.append(size());
            throw new IllegalArgumentException(stringBuilder.toString());
        } else if (length > byteString.size()) {
            int size = byteString.size();
            StringBuilder stringBuilder2 = new StringBuilder(59);
            stringBuilder2.append("Ran off end of other: 0, ");
            stringBuilder2.append(length);
            stringBuilder2.append(", ");
            stringBuilder2.append(size);
            throw new IllegalArgumentException(stringBuilder2.toString());
        } else if (byteString instanceof ArrayByteString) {
            ArrayByteString arrayByteString = (ArrayByteString) byteString;
            byte[] thisBytes = this.bytes;
            byte[] otherBytes = arrayByteString.bytes;
            int end = getOffset() + length;
            int thisIndex = getOffset();
            // Both indices advance together, each from its own string's offset, until length bytes
            // have matched.
            for (int otherIndex = arrayByteString.getOffset(); thisIndex < end; otherIndex++) {
                if (thisBytes[thisIndex] != otherBytes[otherIndex]) {
                    return false;
                }
                thisIndex++;
            }
            return true;
        } else {
            // Strings not backed by an ArrayByteString are compared by cutting both to length and
            // using equals.
            return byteString.substring(0, length).equals(substring(0, length));
        }
    }

    /**
     * Returns 0, so every offset addition in this class leaves indices unchanged.
     */
    public int getOffset() {
        return 0;
    }
}
