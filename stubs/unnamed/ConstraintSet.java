// Stand-in for constraintlayout's ConstraintSet, cloned from a ConstraintSetLayout, for the library fragments only.
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintSet {
    /** The layout params of each child, by view id. */
    public final SparseArray<ViewGroup.LayoutParams> constraints = new SparseArray<ViewGroup.LayoutParams>();

    /**
     * Keeps each child's own LayoutParams object, where constraintlayout copies their values into
     * new Constraint entries.
     */
    public void clone(ConstraintSetLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == View.NO_ID) {
                throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
            }
            constraints.put(child.getId(), child.getLayoutParams());
        }
    }
}
