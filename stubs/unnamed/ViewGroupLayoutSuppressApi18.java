// Stand-in for androidx.transition's ViewGroupUtilsApi18 layout suppression, for the library fragments only.
package unnamed;

import android.view.ViewGroup;

public class ViewGroupLayoutSuppressApi18 {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        // Calls the public method, which exists from API 29; androidx reaches the hidden one by
        // reflection.
        group.suppressLayout(suppress);
    }
}
