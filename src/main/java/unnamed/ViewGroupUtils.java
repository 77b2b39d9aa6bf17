/*
 * Picks an overlay and a layout-suppression helper by Build.VERSION.SDK_INT, using the API 18
 * classes from level 18 up and the API 14 classes below.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public class ViewGroupUtils {

    public static ViewGroupOverlayImpl getOverlay(ViewGroup group) {
        // Level 18 is the cut-over in both methods, so they switch at the same version.
        if (Build.VERSION.SDK_INT >= 18) {
            return new ViewGroupUtilsApi18(group);
        }
        return ViewGroupUtilsApi14.create(group);
    }

    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 18) {
            ViewGroupLayoutSuppressApi18.suppressLayout(group, suppress);
        } else {
            ViewGroupLayoutSuppressApi14.suppressLayout(group, suppress);
        }
    }
}
