// Stand-in for protobuf-nano's InternalNano, for the library fragments only.
package unnamed;

import java.util.Arrays;

public final class ArrayUtil {
    // a null array counts as empty

    public static boolean arrayEquals(Object[] a, Object[] b) {
        // Null elements count here and in the hash, unlike InternalNano, which skips them.
        return a == null || a.length == 0 ? b == null || b.length == 0 : Arrays.equals(a, b);
    }

    public static int arrayHashCode(Object[] array) {
        return array == null || array.length == 0 ? 0 : Arrays.hashCode(array);
    }

    public static boolean arrayEquals(long[] a, long[] b) {
        return a == null || a.length == 0 ? b == null || b.length == 0 : Arrays.equals(a, b);
    }

    public static int arrayHashCode(long[] array) {
        return array == null || array.length == 0 ? 0 : Arrays.hashCode(array);
    }
}
