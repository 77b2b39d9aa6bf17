/*
 * Computes RecyclerView scrollbar offset, extent and range from the first and last laid-out
 * children. Each method returns 0 when there are no children or no items, or when either child is
 * null. With itemsFitted false the methods work in item counts; otherwise they estimate pixels
 * from the average size of the laid-out rows.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollbarHelper {

    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper layout,
                                   View startChild, View endChild, RecyclerView.LayoutManager lm, boolean itemsFitted,
                                   boolean reverseLayout) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        final int minPosition = Math.min(lm.getPosition(startChild), lm.getPosition(endChild));
        final int maxPosition = Math.max(lm.getPosition(startChild), lm.getPosition(endChild));
        // Counts the items before the visible ones, from the end when reverseLayout is set: with
        // 100 items and children at positions 10 and 14, that is 10, or 100 - 14 - 1 = 85 when
        // reversed.
        final int itemsBefore = reverseLayout
                ? Math.max(0, state.getItemCount() - maxPosition - 1)
                : Math.max(0, minPosition);
        if (!itemsFitted) {
            return itemsBefore;
        }
        final int laidOutArea = Math.abs(layout.getDecoratedEnd(endChild)
                - layout.getDecoratedStart(startChild));
        final int itemRange = Math.abs(lm.getPosition(startChild)
                - lm.getPosition(endChild)) + 1;
        final float avgSizePerRow = (float) laidOutArea / itemRange;

        // For example, 500 px over 5 rows gives 100 per row. With 10 items before and a start
        // child 30 px before the padded start, the result is 1000 + 30 = 1030.
        return Math.round(itemsBefore * avgSizePerRow
                        + (layout.getStartAfterPadding() - layout.getDecoratedStart(startChild)));
    }



    public static int computeScrollExtent(RecyclerView.State state, OrientationHelper layout,
                                   View startChild, View endChild, RecyclerView.LayoutManager lm, boolean itemsFitted) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        if (!itemsFitted) {
            return Math.abs(lm.getPosition(startChild)
                    - lm.getPosition(endChild)) + 1;
        }
        final int extend = layout.getDecoratedEnd(endChild)
                - layout.getDecoratedStart(startChild);
        // Capped at the total space, so the extent never exceeds it.
        return Math.min(layout.getTotalSpace(), extend);
    }

    public static int computeScrollRange(RecyclerView.State state, OrientationHelper layout,
                                  View startChild, View endChild, RecyclerView.LayoutManager lm, boolean itemsFitted) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null
                || endChild == null) {
            return 0;
        }
        if (!itemsFitted) {
            return state.getItemCount();
        }
        final int laidOutArea = layout.getDecoratedEnd(endChild)
                - layout.getDecoratedStart(startChild);
        final int laidOutRange = Math.abs(lm.getPosition(startChild)
                - lm.getPosition(endChild)) + 1;
        // Scales the average row size up to all items: 500 px over 5 rows with 100 items gives
        // 10000.
        return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
    }

}
