/*
 * Animates a number counting from a start value to an end value by writing each intermediate value
 * into the text view. One ValueAnimator, built in the constructor, drives the updates; its
 * listeners keep the animating flag and call the optional callback at start and end. The optional
 * formatter decides how each value is written.
 */
package elink.mjp.water.meterreading.CountAnimation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

public class CountAnimationTextView extends TextView {

    public ValueAnimator animator;
    public boolean animating = false;
    public DecimalFormat formatter;
    public AnimationCallback callback;

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    public void animateValue(int start, int end) {
        // Calls made while an animation runs are dropped, not queued; the flag is set in
        // onAnimationStart and cleared in onAnimationEnd, which ValueAnimator also calls after
        // cancel.
        if(animating) {
            return;
        }

        animator.setIntValues(start, end);
        animator.start();
    }

    /**
     * Returns this so the setting can be chained before animateValue; it replaces the 1000 ms
     * default.
     */
    public CountAnimationTextView setAnimationDuration(long duration) {
        animator.setDuration(duration);

        return this;
    }
    public interface AnimationCallback {
        void onStart(Object currentValue);
        void onEnd(Object endValue);
    }

    public final void initAnimator() {
        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Without a formatter the value is written as is, so 1234 shows as "1234"; a
                // DecimalFormat with pattern "#,###" would show "1,234".
                String val = formatter == null ? String
                        .valueOf(animation.getAnimatedValue()) : formatter
                        .format(animation.getAnimatedValue());

                updateText(val);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;

                if (null == callback) {
                    return;
                }

                // At this point the animated value is the start value passed to animateValue.
                callback.onStart(animator.getAnimatedValue());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;

                if (null == callback) {
                    return;
                }
                callback.onEnd(animator.getAnimatedValue());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setDuration(1000);
    }

    private void updateText(CharSequence val) {
        setText(val);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling on detach stops setText calls on a view that is no longer shown.
        if (null != animator) {
            animator.cancel();
        }
    }
}
