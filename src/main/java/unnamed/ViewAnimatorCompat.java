/*
 * Fluent wrapper around a view's ViewPropertyAnimator that reaches the view through a weak
 * reference, so each call re-fetches it and does nothing once the view is gone. Setters queue
 * targets and options and return this, and start() launches the pending animation. Below API 16,
 * setListener stores the caller's listener in a view tag and installs a ListenerBridge. The bridge
 * runs the one-shot startAction and endAction and switches to a hardware layer during the run when
 * layerType is at least 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * "用于为View添加动画的helper类，Api>=16映射到原生的实现，小于16进行兼容."
 */
public final class ViewAnimatorCompat {

    /** Weak reference to the target view. */
    public WeakReference<View> viewRef;

    /** Runnable to run on start. */
    public Runnable startAction = null;

    /** Runnable to run on end. */
    public Runnable endAction = null;

    /** Layer type to restore on end.
     * If it is less than 0, ignore, else, use a hardware layer while animating.  */
    public int layerType = -1;

    public ViewAnimatorCompat(View view) {
        // A weak reference keeps this helper from holding a detached view alive, which is why
        // every method null-checks the result of get().
        viewRef = new WeakReference<>(view);
}

    /**
     * 以指定的值或者动画的到达值 设置透明度
     * @param alpha The new alpha value.
     * @return This object.
     */
    public ViewAnimatorCompat setAlpha(float alpha) {
        final View view = viewRef.get();
        if (view != null) {
            // This only queues the target value; the animation begins on start() or on the
            // animator's next frame.
            view.animate().alpha(alpha);
        }
        return this;
    }

    /** 取消当前的动画. */
    public void  cancel() {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * 获取将要执行的动画的时间
     * @return The animation duration. Default {@code 0}.
     */
    public long getDuration() {
        final View view = viewRef.get();
        // Returns 0 when the view has been collected, not the animator's default duration.
        return view != null ? view.animate().getDuration() : 0L;
    }

    /**
     * 设置新的动画时长
     * @param duration The new animation duration.
     * @return This object.
     */
    public ViewAnimatorCompat setDuration(long duration) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /**
     *  设置动画要使用的插值
     * @param interpolator The new interpolator to use.
     * @return This object.
     */
    public ViewAnimatorCompat setInterpolator(Interpolator interpolator) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    /**
     *  设置要在动画执行期间进行监听的listener.
     * @param listener The new listener.
     * @return This object.
     */
    public ViewAnimatorCompat setListener(ViewAnimatorListener listener) {
        final View view = viewRef.get();
        if (view != null) {
            // On older platforms the caller's listener is not bound directly; the bridge is bound
            // instead and reads the real listener back from the tag.
            if (Build.VERSION.SDK_INT < 16) {
                    final ViewAnimatorListener realListener = listener;
                    // The real listener is kept in a view tag and reached through the bridge.
                    view.setTag(2113929216, realListener);
                    listener = new ListenerBridge(this);
                }
            // A null listener reaches bindListener unchanged, which clears any listener set
            // before.
            bindListener(view, listener);
        }
        return this;
    }

    /**
     * Adapts Animator callbacks to ViewAnimatorListener and passes the view captured here instead
     * of the animator; a null listener removes the current one.
     */
    public final void bindListener(final View view, final ViewAnimatorListener listener) {
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onStart(view);
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd(view);
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onCancel(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

    /**
     * @param startDelay
     * 为动画设置指定的起始延迟
     * @return 返回当前animator
     */
    public ViewAnimatorCompat setStartDelay(long startDelay) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(startDelay);
        }
        return this;
    }

    /**
     *  设置要监听的监听器。此监听器将收到动画帧的回调。
     * @param listener The new listener (set {@code null} to remove).
     * @return This object.
     */
    public ViewAnimatorCompat setUpdateListener(final ViewAnimatorUpdateListener listener) {
        final View view = viewRef.get();
        // Update callbacks are attached only on API 19 and above; on older versions the call has
        // no effect but still returns this for chaining.
        if (view != null && Build.VERSION.SDK_INT >= 19) {
            // Stays null when the caller passes null, so the setUpdateListener call below removes
            // any existing update listener.
            ValueAnimator.AnimatorUpdateListener updateListener = null;
            if (listener != null) {
                updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        listener.onUpdate(view);
                    }
                };
            }
            view.animate().setUpdateListener(updateListener);
        }
        return this;
    }

    /** Starts the currently pending property animations immediately. */
    public void start() {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().start();
        }
    }

    /**
     * 设置绝对值，同时更改translationY属性的值。
     * @param value The new translationY value.
     * @return This object.
     */
    public ViewAnimatorCompat setTranslationY(float value) {
        final View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }

    /**
     * Receives callbacks below API 16, keeps per-run state in ended, and shares layerType,
     * startAction and endAction with its owner.
     */
    public static class ListenerBridge implements ViewAnimatorListener {
        public boolean ended;
        public ViewAnimatorCompat owner;

        public ListenerBridge(ViewAnimatorCompat owner) {
            this.owner = owner;
        }

        @Override
        public void onStart(View view) {
            // Cleared on each start so that the end callbacks of the new run are not suppressed by
            // the previous run.
            ended = false;

            // Any layerType of 0 or more selects a hardware layer for the run. For example, with 0
            // stored, the view is hardware-layered while animating and set back to type 0 in
            // onEnd.
            if (owner.layerType > -1) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            if (owner.startAction != null) {
                Runnable action = owner.startAction;
                // The field is cleared before running the action, so the action fires for one
                // start only, even if it starts another animation.
                owner.startAction = null;
                action.run();
            }

            // Only a ViewAnimatorListener stored under this key is used; any other tag value or no
            // tag means no forwarding.
            final Object listenerTag = view.getTag(2113929216);
            final ViewAnimatorListener listener = listenerTag instanceof ViewAnimatorListener
                    ? (ViewAnimatorListener)listenerTag
                    : null;
            if (listener != null) {
                listener.onStart(view);
            }
        }

        @Override
        public void onEnd(View view) {
            if (owner.layerType > -1) {
                view.setLayerType(owner.layerType, null);
                // Reset to -1 so later runs skip the layer switch until layerType is set again.
                owner.layerType = -1;
            }

            // Below API 16, a second onEnd for the same run returns here, so endAction and the
            // tagged listener see only one end.
            if (Build.VERSION.SDK_INT < 16 && ended) {
                return;
            }

            if (owner.endAction != null) {
                Runnable action = owner.endAction;
                owner.endAction = null;
                action.run();
            }

            final Object listenerTag = view.getTag(2113929216);
            final ViewAnimatorListener listener = listenerTag instanceof ViewAnimatorListener
                    ? (ViewAnimatorListener)listenerTag
                    : null;
            if (listener != null) {
                listener.onEnd(view);
            }
            // Set last, so that callbacks triggered from endAction or the listener during this
            // call are not yet treated as duplicates.
            ended = true;
        }

        @Override
        public void onCancel(View view) {
            // Only forwards the cancel to the tagged listener; the layer restore and endAction
            // remain the job of onEnd.
            final Object listenerTag = view.getTag(2113929216);
            final ViewAnimatorListener listener = listenerTag instanceof ViewAnimatorListener
                    ? (ViewAnimatorListener)listenerTag
                    : null;
            if (listener != null) {
                listener.onCancel(view);
            }
        }
    }
}
