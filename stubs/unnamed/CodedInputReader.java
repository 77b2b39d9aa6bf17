// Stand-in for protobuf-nano's CodedInputByteBufferNano, for the library fragments only.
package unnamed;

import java.io.IOException;

public abstract class CodedInputReader {
    /** The next tag, or 0 at the end of input. */
    public abstract int readTag() throws IOException;

    /** Reads a length-prefixed message into message. */
    public abstract void readMessage(CachedSizeMessage message) throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readRawVarint32() throws IOException;

    /** Limits reading to byteLimit more bytes; returns the limit to pass back to popLimit. */
    public abstract int pushLimit(int byteLimit) throws IOException;

    public abstract void popLimit(int oldLimit);

    public abstract int bytesUntilLimit();

    public abstract int getPosition();

    public abstract void rewindTo(int position);

    /** Skips the field whose tag was just read; false at an end-group tag. */
    public abstract boolean skipField(int tag) throws IOException;
}
