// Stand-in for protobuf-nano's MessageNano, for the library fragments only.
package unnamed;

import java.io.IOException;

public abstract class CachedSizeMessage {
    // -1 until getSerializedSize has run
    protected int cachedSize = -1;

    /** Reads fields up to the end of input; this base knows no fields, so it skips each one. */
    public CachedSizeMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !input.skipField(tag)) {
                return this;
            }
        }
    }

    /** Writes the known fields; this base has none. */
    public void writeTo(CodedOutputWriter output) throws MessageException {
    }

    /** Size of the known fields; this base has none. */
    public int computeSize() {
        return 0;
    }

    public int getSerializedSize() {
        cachedSize = computeSize();
        return cachedSize;
    }
}
