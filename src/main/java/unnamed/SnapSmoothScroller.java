/*
 * Scrolls a RecyclerView to a target adapter position in two phases. While the target view is not
 * laid out, startScroll and onSeekTargetStep push linear steps along the normalized vector from
 * computeScrollVectorForPosition, and scaledDx/scaledDy count down the remaining seek distance.
 * Once the view appears, onTargetFound computes the offset that fits it inside the layout
 * manager's padded area, using the scroll direction as the alignment preference, and issues a
 * decelerating final move. onStop clears the seek state and the direction.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SnapSmoothScroller extends RecyclerView.SmoothScroller {

    /**
     * Divided by the display's densityDpi, this becomes millisPerPixel; at 160 dpi that is 25/160
     * = 0.15625 ms per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 25f;

    /**
     * Each seek step covers this many pixels along the unit vector, and startScroll stretches the
     * step by a further 1.2.
     */
    private static final int TARGET_SEEK_SCROLL_DISTANCE_PX = 10000;

    /**
     * calculateTimeForDistance divides the linear time by this value, so 100 ms of linear time
     * becomes ceil(100 / 0.3356) = 298 ms.
     */
    private static final double DECELERATION_TIME = 0.3356;

    public final float millisPerPixel;

    public PointF targetVector;

    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public int scaledDx = 0;
    public int scaledDy = 0;

    public SnapSmoothScroller(Context context) {
        millisPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
    }

    // Returns 0 once the remaining distance reaches or crosses zero.
    public final int clampToSameDirection(int value, int reference) {
        // For example, value 500 with reference 200 gives 300; value 500 with reference 600 gives
        // -100, whose product with 500 is negative, so the result is 0.
        int remaining = value - reference;
        if (value * remaining <= 0) {
            return 0;
        }
        return remaining;
    }

    /**
     * Returns the sign of targetVector.x as -1, 0 or 1, and onTargetFound uses it as the snap
     * preference: scrolling right aligns the view's right edge, and scrolling left aligns its left
     * edge.
     */
    public int getHorizontalDirection() {
        return (targetVector == null || targetVector.x == 0)
                ? 0
                : targetVector.x > 0 ? 1 : -1;
    }

    public int getVerticalDirection() {
        return (targetVector == null || targetVector.y == 0)
                ? 0 : targetVector.y > 0 ? 1 : -1;
    }

    /**
     * A null or zero vector means there is no direction, so the scroller jumps straight to the
     * target and stops. Otherwise scaledDx/scaledDy count 10000 px along the unit vector, while
     * the action gets 1.2 times that distance and time. For example, with vector (0,1) at 160 dpi,
     * scaledDy is 10000, the time is 1563 ms, and update receives (0, 12000, 1875).
     */
    public void startScroll(RecyclerView.SmoothScroller.Action action) {
        PointF vector = computeScrollVectorForPosition(getTargetPosition());
        if (vector == null || (vector.x == 0 && vector.y == 0)) {
            action.jumpTo(getTargetPosition());
            stop();
            return;
        }
        normalize(vector);
        targetVector = vector;
        scaledDx = (int) (TARGET_SEEK_SCROLL_DISTANCE_PX * vector.x);
        scaledDy = (int) (TARGET_SEEK_SCROLL_DISTANCE_PX * vector.y);
        final int time = calculateTimeForScrolling(TARGET_SEEK_SCROLL_DISTANCE_PX);
        action.update((int) (scaledDx * 1.2f), (int) (scaledDy * 1.2f), (int) (time * 1.2f), linearInterpolator);
    }

    @Override
    public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        if (getChildCount() == 0) {
            stop();
            return;
        }
        scaledDx = clampToSameDirection(scaledDx, dx);
        scaledDy = clampToSameDirection(scaledDy, dy);
        if (scaledDx == 0 && scaledDy == 0) {
            startScroll(action);
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * With targetVector null, both direction getters return 0.
     */
    @Override
    public void onStop() {
        scaledDy = 0;
        scaledDx = 0;
        targetVector = null;
    }

    @Override
    public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        final int dx = calculateDxToSnap(view, getHorizontalDirection());
        final int dy = calculateDyToSnap(view, getVerticalDirection());
        final int distance = (int) Math.sqrt((dx * dx) + (dy * dy));
        final int time = calculateTimeForDistance(distance);
        if (time > 0) {
            action.update(-dx, -dy, time, decelerateInterpolator);
        }
    }

    /**
     * Returns how far the view must move: -1 aligns the starts, 1 aligns the ends, and 0 moves
     * only as far as needed and returns 0 if the view already fits. With 0, a view at 50..150 in a
     * box of 0..100 gives start -50 (not positive), then end -50, so the result is -50.
     */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int preference) {
        switch (preference) {
            case -1:
                return boxStart - viewStart;
            case 0:
                final int start = boxStart - viewStart;
                if (start > 0) {
                    return start;
                }
                final int end = boxEnd - viewEnd;
                if (end < 0) {
                    return end;
                }
                break;
            case 1:
                return boxEnd - viewEnd;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }

    /**
     * Measures the view with its decorations and margins against the width between the horizontal
     * paddings, and returns 0 when horizontal scrolling is off.
     */
    public int calculateDxToSnap(View view, int preference) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return calculateDtToFit(layoutManager.getDecoratedLeft(view) - params.leftMargin,
                layoutManager.getDecoratedRight(view) + params.rightMargin,
                layoutManager.getPaddingLeft(),
                layoutManager.getWidth() - layoutManager.getPaddingRight(),
                preference);
    }

    /**
     * Same measurement as calculateDxToSnap, applied to the decorated top and bottom, the vertical
     * margins and the vertical paddings.
     */
    public int calculateDyToSnap(View view, int preference) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return calculateDtToFit(layoutManager.getDecoratedTop(view) - params.topMargin,
                layoutManager.getDecoratedBottom(view) + params.bottomMargin,
                layoutManager.getPaddingTop(),
                layoutManager.getHeight() - layoutManager.getPaddingBottom(),
                preference);
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    public int calculateTimeForDistance(int distance) {
        double time = calculateTimeForScrolling(distance);
        time = time / DECELERATION_TIME;
        return (int) Math.ceil(time);
    }

    /**
     * Ignores the sign of dx and rounds up, so any nonzero distance takes at least 1 ms.
     */
    public int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * millisPerPixel);
    }
}
