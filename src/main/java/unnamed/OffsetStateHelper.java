package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a single int value that is set by the accept calls and cleared by the reset calls.
 */
public class OffsetStateHelper {
    /**
     * Only the accept calls set this, and the reset calls put it back to 0.
     */
    public int offset;

    /**
     * The view group is not stored.
     */
    public OffsetStateHelper(ViewGroup viewGroup) { }

    public int getOffset() {
        return offset;
    }

    public void setRelativeOffset(final View view, final View parent, final int offset) {
        applyRelativeOffset(view, parent, offset, 0);
    }

    /**
     * Only offset is stored. View, parent and property are not read.
     */
    public void applyRelativeOffset(final View view, final View parent, final int offset, int property) {
        this.offset = offset;
    }

    public void clearOffset(View view) {
        resetOffset(view, 0);
    }

    /**
     * The value is always cleared to 0, whatever target is passed.
     */
    public void resetOffset(View view, int target) {
        this.offset = 0;
    }
}
