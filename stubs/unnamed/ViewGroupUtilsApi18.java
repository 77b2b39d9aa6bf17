// Stand-in for androidx.transition's ViewGroupOverlayApi18; the tree's ViewOverlayWrapper does the work, for the library fragments only.
package unnamed;

import android.view.ViewGroup;

public class ViewGroupUtilsApi18 extends ViewOverlayWrapper implements ViewGroupOverlayImpl {
    public ViewGroupUtilsApi18(ViewGroup group) {
        super(group);
    }
}
