// Stand-in for androidx.core's GravityCompat under another name; the served class does the work, for the library fragments only.
package unnamed;

import androidx.core.view.GravityCompat;

public final class GravityUtil {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
