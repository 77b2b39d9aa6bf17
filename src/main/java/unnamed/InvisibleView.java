/*
 * A View that paints nothing and starts hidden, yet still measures to its suggested minimum size
 * within the parent's constraints, so it keeps its space in the layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class InvisibleView extends View {


    @Deprecated
    public InvisibleView(Context context) {
        this(context, null);
    }

    @Deprecated
    public InvisibleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public InvisibleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Only VISIBLE is downgraded, so a GONE value from XML attributes stays GONE and the view
        // takes no space.
        if (getVisibility() == View.VISIBLE)
            setVisibility(View.INVISIBLE);

    }

    /**
     * Empty and skips super, so nothing is painted, including any background, even if visibility
     * is later set to VISIBLE.
     */
    @Override
    @Deprecated
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
    }


    @Override
    @Deprecated
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * Resolves one axis. With a desired size of 150 and AT_MOST 100 the result is 100, with
     * EXACTLY 100 it is 100, and with UNSPECIFIED it is 150.
     */
    public static int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(desiredSize, specSize);
        } else {
            result = desiredSize;
        }
        return result;
    }
}
