// Stand-in for protobuf-javalite's CodedInputStream.ArrayDecoder, for the library fragments only.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteArrayProtoInputStream extends ProtoInputStream {
    private final byte[] buffer;
    private final int end;
    private int pos;
    // absolute position set by pushLimit; MAX_VALUE while none is set
    private int limit = Integer.MAX_VALUE;
    private int recursionDepth;

    /**
     * The immutable flag is ignored, so readBytes always copies, where protobuf may alias an
     * immutable buffer once aliasing is enabled.
     */
    public ByteArrayProtoInputStream(byte[] buffer, int offset, int length, boolean immutable, InputStreamAccess access) {
        super(access);
        this.buffer = buffer;
        this.pos = offset;
        this.end = offset + length;
    }

    private static InvalidProtoException truncated() {
        return new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    private int available() {
        return Math.min(end, limit) - pos;
    }

    /** Throws unless value more bytes can be read before the end or the limit. */
    @Override
    public void checkLimit(int value) throws InvalidProtoException {
        if (value < 0 || value > available()) {
            throw truncated();
        }
    }

    @Override
    public void checkLastTag(int value) throws InvalidProtoException {
        if (lastTag != value) {
            throw new InvalidProtoException("Protocol message end-group tag did not match expected tag.");
        }
    }

    @Override
    public int getBytesUntilLimit() {
        return limit == Integer.MAX_VALUE ? -1 : limit - pos;
    }

    @Override
    public boolean isAtEnd() {
        return available() <= 0;
    }

    @Override
    public void popLimit(int oldLimit) {
        limit = oldLimit;
    }

    @Override
    public int pushLimit(int byteLimit) throws InvalidProtoException {
        if (byteLimit < 0) {
            throw new InvalidProtoException("Protocol message claimed to have negative size.");
        }
        int oldLimit = limit;
        if (byteLimit > oldLimit - pos) {
            throw truncated();
        }
        limit = pos + byteLimit;
        return oldLimit;
    }

    private long readLittleEndian(int size) throws InvalidProtoException {
        checkLimit(size);
        long result = 0;
        for (int i = 0; i < size; i++) {
            result |= (buffer[pos++] & 0xFFL) << (8 * i);
        }
        return result;
    }

    @Override
    public long readRawVarint64() throws InvalidProtoException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            checkLimit(1);
            byte b = buffer[pos++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtoException("Protocol message contained a malformed varint.");
    }

    @Override
    public int readTag() throws InvalidProtoException {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readRawVarint64();
        if ((lastTag >>> 3) == 0) {
            throw new InvalidProtoException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    @Override
    public double readDouble() throws InvalidProtoException {
        return Double.longBitsToDouble(readLittleEndian(8));
    }

    @Override
    public float readFloat() throws InvalidProtoException {
        return Float.intBitsToFloat((int) readLittleEndian(4));
    }

    @Override
    public int readFixed32() throws InvalidProtoException {
        return (int) readLittleEndian(4);
    }

    @Override
    public long readFixed64() throws InvalidProtoException {
        return readLittleEndian(8);
    }

    @Override
    public int readSFixed32() throws InvalidProtoException {
        return (int) readLittleEndian(4);
    }

    @Override
    public long readSFixed64() throws InvalidProtoException {
        return readLittleEndian(8);
    }

    @Override
    public int readEnum() throws InvalidProtoException {
        return (int) readRawVarint64();
    }

    @Override
    public int readInt32() throws InvalidProtoException {
        return (int) readRawVarint64();
    }

    @Override
    public int readUInt32() throws InvalidProtoException {
        return (int) readRawVarint64();
    }

    @Override
    public long readInt64() throws InvalidProtoException {
        return readRawVarint64();
    }

    @Override
    public long readUInt64() throws InvalidProtoException {
        return readRawVarint64();
    }

    @Override
    public int readSInt32() throws InvalidProtoException {
        int n = (int) readRawVarint64();
        return (n >>> 1) ^ -(n & 1);
    }

    @Override
    public long readSInt64() throws InvalidProtoException {
        long n = readRawVarint64();
        return (n >>> 1) ^ -(n & 1);
    }

    @Override
    public boolean readBool() throws InvalidProtoException {
        return readRawVarint64() != 0;
    }

    @Override
    public String readString() throws InvalidProtoException {
        int size = readInt32();
        // A negative size is reported here as truncated input, where protobuf reports it as a
        // negative size.
        checkLimit(size);
        String value = new String(buffer, pos, size, StandardCharsets.UTF_8);
        pos += size;
        return value;
    }

    @Override
    public String readStringRequireUtf8() throws InvalidProtoException {
        int size = readInt32();
        checkLimit(size);
        if (!ArrayUtil2.isValidUtf8(buffer, pos, pos + size)) {
            throw new InvalidProtoException("Protocol message had invalid UTF-8.");
        }
        String value = new String(buffer, pos, size, StandardCharsets.UTF_8);
        pos += size;
        return value;
    }

    @Override
    public ProtoBytes readBytes() throws InvalidProtoException {
        int size = readInt32();
        checkLimit(size);
        // Copies even an empty range, where protobuf hands back its shared empty ByteString for
        // size zero.
        ProtoBytes value = new ProtoBytes(Arrays.copyOfRange(buffer, pos, pos + size));
        pos += size;
        return value;
    }

    @Override
    public <T extends ProtoMessage> T readMessage(ProtoParser<T> parser, ProtoExtensionRegistry registry) throws InvalidProtoException {
        int length = readInt32();
        if (recursionDepth >= recursionLimit) {
            throw new InvalidProtoException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = pushLimit(length);
        recursionDepth++;
        T message = parser.parsePartialFrom(this, registry);
        checkLastTag(0);
        recursionDepth--;
        popLimit(oldLimit);
        return message;
    }

    /** Skips the field whose tag was just read; false at an end-group tag. */
    @Override
    public boolean skipField(int tag) throws InvalidProtoException {
        switch (tag & 7) {
            case 0:
                readRawVarint64();
                return true;
            case 1:
                checkLimit(8);
                pos += 8;
                return true;
            case 2: {
                int size = readInt32();
                checkLimit(size);
                pos += size;
                return true;
            }
            case 3: {
                int inner;
                do {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                checkLastTag((tag & ~7) | 4);
                return true;
            }
            case 4:
                return false;
            case 5:
                checkLimit(4);
                pos += 4;
                return true;
            default:
                throw new InvalidProtoException("Protocol message tag had invalid wire type.");
        }
    }
}
