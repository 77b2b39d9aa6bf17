// Stand-in for protobuf-javalite's Utf8, for the library fragments only.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public final class ArrayUtil2 {
    /** Whether bytes[index, limit) is well-formed UTF-8. */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, index, limit - index));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
