// Stand-in for androidx.transition's ViewGroupUtilsApi14 layout suppression, for the library fragments only.
package unnamed;

import android.view.ViewGroup;

public class ViewGroupLayoutSuppressApi14 {
    /** The framework here always has ViewGroup.suppressLayout. */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        ViewGroupLayoutSuppressApi18.suppressLayout(group, suppress);
    }
}
