// Stand-in for androidx.core's ObjectsCompat under another name; the served class does the work, for the library fragments only.
package unnamed;

import androidx.core.util.ObjectsCompat;

public final class EqualityUtils {
    public static boolean areEqual(Object a, Object b) {
        return ObjectsCompat.equals(a, b);
    }
}
