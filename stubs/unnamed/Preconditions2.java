// Stand-in for Play services' Preconditions under another name; the served class does the work, for the library fragments only.
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class Preconditions2 {
    public static String checkNotEmpty(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }
}
