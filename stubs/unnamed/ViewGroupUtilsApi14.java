// Stand-in for androidx.transition's ViewGroupOverlayApi14, for the library fragments only.
package unnamed;

import android.view.ViewGroup;

public class ViewGroupUtilsApi14 {
    /** The framework here always has ViewGroup.getOverlay, so the API 18 overlay serves. */
    public static ViewGroupOverlayImpl create(ViewGroup group) {
        return new ViewGroupUtilsApi18(group);
    }
}
