/*
 * Shows an image on a colored oval background that has a drop shadow. On API 21 and up the shadow
 * comes from elevation. Below that, a ShadowOvalShape paints a radial-gradient ring, and the view
 * adds shadowRadius of padding on each side and grows its measured size by twice that, so the ring
 * fits outside the circle. Animation start and end callbacks are passed on to an optional
 * listener, and setBackgroundColor recolors the oval's paint instead of replacing the background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleImageView2 extends ImageView
{
    public Animation.AnimationListener animationListener;
    public int shadowRadius;

    public CircleImageView2(Context context, int color) {
        super(context);
        // The offsets and radius are dp values scaled by density and truncated to int; with
        // density 2, shadowYOffset is 3 (3.5 truncated) and shadowRadius is 7.
        final float density = this.getContext().getResources().getDisplayMetrics().density;
        final int shadowYOffset = (int)(1.75f * density);
        final int shadowXOffset = (int)(0.0f * density);
        this.shadowRadius = (int)(density * 3.5f);
        ShapeDrawable background;
        if (this.supportsElevation()) {
            background = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4.0f * density);
        } else {
            // Without elevation support the shadow is drawn by software
            background = new ShapeDrawable(new ShadowOvalShape(this.shadowRadius));
            this.setLayerType(1, background.getPaint());
            // The shadow is attached to the same paint the oval is filled with, offset straight
            // down by shadowYOffset.
            background.getPaint().setShadowLayer(this.shadowRadius, shadowXOffset, shadowYOffset, 503316480);
            final int shadowRadius = this.shadowRadius;
            // The padding keeps the image content inside the band the shadow ring occupies.
            this.setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        }
        background.getPaint().setColor(color);
        ViewCompat.setBackground(this, background);
    }

    /**
     * The constructor and onMeasure both branch on this check, so the padding, the shape and the
     * measured size stay consistent with each other.
     */
    public final boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The listener is optional, and each callback passes the view's current animation.
        if (this.animationListener != null) {
            this.animationListener.onAnimationEnd(this.getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            this.animationListener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.supportsElevation()) {
            // A 48x48 measurement with shadowRadius 7 becomes 62x62, which leaves room for the
            // ring on every side.
            this.setMeasuredDimension(this.getMeasuredWidth() + this.shadowRadius * 2, this.getMeasuredHeight() + this.shadowRadius * 2);
        }
    }

    public void setAnimationListener(final Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void setBackgroundColor(final int color) {
        // Any background other than a ShapeDrawable is left unchanged, and super is not called, so
        // the oval and its shadow setup are kept.
        if (this.getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) this.getBackground()).getPaint().setColor(color);
        }
    }

    public class ShadowOvalShape extends OvalShape
    {
        public RadialGradient mRadialGradient;
        public Paint mShadowPaint;

        public ShadowOvalShape(final int radius) {
            this.mShadowPaint = new Paint();
            // This writes the enclosing view's shadowRadius, which both updateGradient and draw
            // read.
            CircleImageView2.this.shadowRadius = radius;
            this.updateGradient((int)this.rect().width());
        }

        public final void updateGradient(final int diameter) {
            final int center = diameter / 2;
            // The gradient is centered at diameter/2, spans shadowRadius, and uses CLAMP, so the
            // edge color continues beyond that radius.
            this.mRadialGradient = new RadialGradient(center, center, CircleImageView2.this.shadowRadius, new int[] { 1023410176, 0 }, null, Shader.TileMode.CLAMP);
            this.mShadowPaint.setShader(this.mRadialGradient);
        }

        @Override
        public void draw(final Canvas canvas, final Paint paint) {
            final int width = CircleImageView2.this.getWidth();
            final int height = CircleImageView2.this.getHeight();
            final int halfWidth = width / 2;
            final float centerX = halfWidth;
            final float centerY = height / 2;
            // The shadow disc fills the full half-width, and then the oval is drawn on top, inset
            // by shadowRadius. With width 62 and shadowRadius 7, the radii are 31 and 24. Both
            // radii are derived from width only.
            canvas.drawCircle(centerX, centerY, centerX, this.mShadowPaint);
            canvas.drawCircle(centerX, centerY, halfWidth - CircleImageView2.this.shadowRadius, paint);
        }

        @Override
        public void onResize(final float width, final float height) {
            super.onResize(width, height);
            // The gradient is rebuilt with the new width so that its center follows the resized
            // shape.
            this.updateGradient((int)width);
        }
    }
}
