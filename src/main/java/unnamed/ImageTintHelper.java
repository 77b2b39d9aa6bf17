/*
 * Reads and writes an ImageView's image tint list and tint mode across API levels. On API 21 and
 * above it uses the platform ImageView methods; below that it goes through TintableImageSource
 * when the view implements it. For any other view the getters return null and the setters do
 * nothing. Both setters share an extra step on API 21 that hands the drawable back to the view
 * after the change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

public class ImageTintHelper {

   public static ColorStateList getImageTintList(ImageView view) {
      if(Build.VERSION.SDK_INT >= 21) {
         return view.getImageTintList();
      } else if(view instanceof TintableImageSource) {
         ColorStateList tintList = ((TintableImageSource)view).getSupportImageTintList();
         return tintList;
      } else {
         return null;
      }
   }

   public static PorterDuff.Mode getImageTintMode(ImageView view) {
      if(Build.VERSION.SDK_INT >= 21) {
         return view.getImageTintMode();
      } else if(view instanceof TintableImageSource) {
         PorterDuff.Mode mode = ((TintableImageSource)view).getSupportImageTintMode();
         return mode;
      } else {
         return null;
      }
   }

   public static void setImageTintList(ImageView view, ColorStateList tintList) {
      if(Build.VERSION.SDK_INT >= 21) {
         view.setImageTintList(tintList);
         // API 21 does not refresh the drawable's tint on its own
         if(Build.VERSION.SDK_INT == 21) {
            Drawable drawable = view.getDrawable();
            boolean hasTint;
            // The drawable is reapplied only when both the list and the mode are non-null; if
            // either is null, only the platform setter has taken effect.
            if(view.getImageTintList() != null && view.getImageTintMode() != null) {
               hasTint = true;
            } else {
               hasTint = false;
            }

            if(drawable != null && hasTint) {
               if(drawable.isStateful()) {
                  // A stateful drawable is first synced to the view's current state, so a
                  // state-dependent tint picks the right color before setImageDrawable receives
                  // the same drawable again.
                  drawable.setState(view.getDrawableState());
               }

               view.setImageDrawable(drawable);
               return;
            }
         }
      } else if(view instanceof TintableImageSource) {
         ((TintableImageSource)view).setSupportImageTintList(tintList);
      }

   }

   public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
      if(Build.VERSION.SDK_INT >= 21) {
         view.setImageTintMode(mode);
         // API 21 does not refresh the drawable's tint on its own
         if(Build.VERSION.SDK_INT == 21) {
            Drawable drawable = view.getDrawable();
            boolean hasTint;
            // Same check as in setImageTintList: setting a mode while the tint list is still null
            // skips the reapply.
            if(view.getImageTintList() != null && view.getImageTintMode() != null) {
               hasTint = true;
            } else {
               hasTint = false;
            }

            if(drawable != null && hasTint) {
               if(drawable.isStateful()) {
                  drawable.setState(view.getDrawableState());
               }

               view.setImageDrawable(drawable);
               return;
            }
         }
      } else if(view instanceof TintableImageSource) {
         ((TintableImageSource)view).setSupportImageTintMode(mode);
      }

   }
}
