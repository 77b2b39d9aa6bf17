// Stand-in for protobuf-nano's WireFormatNano, for the library fragments only.
package unnamed;

import java.io.IOException;

public final class RepeatedFieldUtil {
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * How many fields with this tag follow one another, counting the one whose tag was just read.
     * The input is left where it was.
     */
    public static int getRepeatedFieldCount(CodedInputReader input, int tag) throws IOException {
        int count = 1;
        int start = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindTo(start);
        return count;
    }

    public static int repeatedFieldLength(CodedInputReader input, int tag) throws IOException {
        return getRepeatedFieldCount(input, tag);
    }
}
