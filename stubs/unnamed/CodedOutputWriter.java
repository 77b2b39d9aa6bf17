// Stand-in for protobuf-nano's CodedOutputByteBufferNano, for the library fragments only.
package unnamed;

public abstract class CodedOutputWriter {
    public abstract void writeMessage(int fieldNumber, CachedSizeMessage message) throws MessageException;

    public abstract void writeInt64(int fieldNumber, long value) throws MessageException;

    /** Bytes taken by value as a varint. */
    public static int computeInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** Bytes taken by message as field fieldNumber: tag, length and the message itself. */
    public static int computeMessageSize(int fieldNumber, CachedSizeMessage message) {
        int size = message.getSerializedSize();
        return computeInt64SizeNoTag(fieldNumber << 3) + computeInt64SizeNoTag(size) + size;
    }
}
