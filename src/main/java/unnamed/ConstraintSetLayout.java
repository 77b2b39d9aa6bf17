/*
 * ViewGroup whose children carry LayoutParams extended with view transform values (alpha,
 * elevation, rotation, scale, pivot, translation) read from the ConstraintSet attribute set in
 * XML. getConstraintSet reuses one ConstraintSet and refills it from this layout on every call.
 * onLayout is empty, so this class positions no children itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public class ConstraintSetLayout extends ViewGroup {
   public ConstraintSet constraintSet;

   protected ConstraintSetLayout() {
      super((Context)null);
   }

   @Override
   public LayoutParams generateDefaultLayoutParams() {
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
      return new ConstraintSetLayout.LayoutParams(-2, -2);
   }

   @Override
   public LayoutParams generateLayoutParams(AttributeSet attrs) {
      // Inflation path: attributes from XML go through the LayoutParams constructor below, which
      // parses the transform values.
      return new ConstraintSetLayout.LayoutParams(this.getContext(), attrs);
   }

   @Override
   public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
      // Returns a plain ConstraintLayout.LayoutParams copy, not this class's LayoutParams, so the
      // result has none of the transform fields.
      return new ConstraintLayout.LayoutParams(params);
   }

   /**
    * Created lazily once and then reused; clone(this) overwrites it with the current state on each
    * call, so a reference returned earlier also sees later changes.
    */
   public ConstraintSet getConstraintSet() {
      if (this.constraintSet == null) {
         this.constraintSet = new ConstraintSet();
      }

      this.constraintSet.clone(this);
      return this.constraintSet;
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
   }

   /**
    * Defaults describe an untransformed view: alpha and both scales 1, every rotation, pivot,
    * translation and elevation 0.
    */
   public static class LayoutParams extends ConstraintLayout.LayoutParams {
      public float alpha = 1.0F;
      /**
       * Set only when elevation appears in the XML, so an explicit elevation of 0 can be told
       * apart from none at all.
       */
      public boolean hasElevation = false;
      public float elevation = 0.0F;
      public float rotation = 0.0F;
      public float rotationX = 0.0F;
      public float rotationY = 0.0F;
      public float scaleX = 1.0F;
      public float scaleY = 1.0F;
      public float transformPivotX = 0.0F;
      public float transformPivotY = 0.0F;
      public float translationX = 0.0F;
      public float translationY = 0.0F;
      public float translationZ = 0.0F;

      public LayoutParams(int width, int height) {
         super(width, height);
      }

      public LayoutParams(Context context, AttributeSet attrs) {
         super(context, attrs);
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet);
         // Loops only over attributes actually present, so absent ones keep their defaults; each
         // getFloat also falls back to the current value.
         int indexCount = array.getIndexCount();

         for(int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            if (index == R.styleable.ConstraintSet_android_alpha) {
               this.alpha = array.getFloat(index, this.alpha);
            } else if (index == R.styleable.ConstraintSet_android_elevation) {
               this.elevation = array.getFloat(index, this.elevation);
               this.hasElevation = true;
            } else if (index == R.styleable.ConstraintSet_android_rotationX) {
               this.rotationX = array.getFloat(index, this.rotationX);
            } else if (index == R.styleable.ConstraintSet_android_rotationY) {
               this.rotationY = array.getFloat(index, this.rotationY);
            } else if (index == R.styleable.ConstraintSet_android_rotation) {
               this.rotation = array.getFloat(index, this.rotation);
            } else if (index == R.styleable.ConstraintSet_android_scaleX) {
               this.scaleX = array.getFloat(index, this.scaleX);
            } else if (index == R.styleable.ConstraintSet_android_scaleY) {
               this.scaleY = array.getFloat(index, this.scaleY);
            } else if (index == R.styleable.ConstraintSet_android_transformPivotX) {
               this.transformPivotX = array.getFloat(index, this.transformPivotX);
            } else if (index == R.styleable.ConstraintSet_android_transformPivotY) {
               this.transformPivotY = array.getFloat(index, this.transformPivotY);
            } else if (index == R.styleable.ConstraintSet_android_translationX) {
               this.translationX = array.getFloat(index, this.translationX);
            } else if (index == R.styleable.ConstraintSet_android_translationY) {
               this.translationY = array.getFloat(index, this.translationY);
            } else if (index == R.styleable.ConstraintSet_android_translationZ) {
               this.translationZ = array.getFloat(index, this.translationZ);
            }
         }

      }
   }
}
