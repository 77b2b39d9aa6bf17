// Stand-in for protobuf-javalite's Utf8 (obfuscated name), for the library fragments only.
package unnamed;

public final class zc0 {
    public static boolean l(byte[] bytes) {
        return ArrayUtil2.isValidUtf8(bytes, 0, bytes.length);
    }
}
