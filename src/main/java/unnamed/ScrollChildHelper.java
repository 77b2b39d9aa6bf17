/*
 * Forwards nested scroll and fling events from one view to the ancestor that accepted them,
 * keeping one accepted parent per input type. startNestedScrollForType finds and records that
 * parent, the dispatch methods send deltas and flings to it, and stopNestedScrollForType notifies
 * it and forgets it. Dispatches therefore reach a parent only between a successful start and the
 * matching stop. The enabled flag gates start and dispatch but not stop.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public class ScrollChildHelper {

   /**
    * Set by startNestedScrollForType and cleared by stopNestedScrollForType; null means no nested
    * scroll of that type is in progress.
    */
   public ViewParent nestedScrollParentTouch;
   public boolean nestedScrollingEnabled;
   /**
    * Scratch array handed to the parent when the caller passes no consumed array. It is allocated
    * once and reused, so each such call overwrites it.
    */
   public int[] scrollOffsetBuffer;
   public ViewParent nestedScrollParentNonTouch;
   public final View view;

   public ScrollChildHelper(View view) {
      this.view = view;
   }

   /**
    * Flings go only to the touch parent (type 0); without a started touch scroll the result is
    * false.
    */
   public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      if(this.isNestedScrollingEnabled()) {
         ViewParent parent = this.getNestedScrollParent(0);
         if(parent != null) {
            return ViewParentHelper.onNestedFling(parent, this.view, velocityX, velocityY, consumed);
         }
      }

      return false;
   }

   public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      if(this.isNestedScrollingEnabled()) {
         ViewParent parent = this.getNestedScrollParent(0);
         if(parent != null) {
            return ViewParentHelper.onNestedPreFling(parent, this.view, velocityX, velocityY);
         }
      }

      return false;
   }

   public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
      return this.dispatchNestedPreScrollForType(dx, dy, consumed, offsetInWindow, 0);
   }

   /**
    * Returns true only when the parent reports consuming part of the delta.
    */
   public boolean dispatchNestedPreScrollForType(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
      if(this.isNestedScrollingEnabled()) {
         ViewParent parent = this.getNestedScrollParent(type);
         if(parent == null) {
            return false;
         }

         if(dx != 0 || dy != 0) {
            int startX;
            int startY;
            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            } else {
               startY = 0;
               startX = 0;
            }

            int[] consumedOut;
            if(consumed == null) {
               if(this.scrollOffsetBuffer == null) {
                  this.scrollOffsetBuffer = new int[2];
               }

               consumedOut = this.scrollOffsetBuffer;
            } else {
               consumedOut = consumed;
            }

            // Zeroed before the call, so a parent that consumes nothing leaves [0,0] and the
            // method returns false.
            consumedOut[0] = 0;
            consumedOut[1] = 0;
            ViewParentHelper.onNestedPreScroll(parent, this.view, dx, dy, consumedOut, type);
            // offsetInWindow ends up holding how far the view moved in its window while the parent
            // handled the pre-scroll. For example, y of 300 before and 260 after gives -40.
            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            if(consumedOut[0] != 0 || consumedOut[1] != 0) {
               return true;
            }
         } else if(offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
            return false;
         }
      }

      return false;
   }

   public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
      return this.dispatchNestedScrollForType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
   }

   public boolean dispatchNestedScrollForType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
      if(this.isNestedScrollingEnabled()) {
         ViewParent parent = this.getNestedScrollParent(type);
         if(parent == null) {
            return false;
         }

         // Unlike pre-scroll, the result is true whenever a parent exists and any delta is
         // non-zero, whatever the parent did with it.
         if(dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            int startX;
            int startY;
            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            } else {
               startX = 0;
               startY = 0;
            }

            ViewParentHelper.onNestedScroll(parent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            if(offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
               return true;
            }

            return true;
         }

         if(offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
            return false;
         }
      }

      return false;
   }

   // type 0 is touch, type 1 is non-touch
   public final ViewParent getNestedScrollParent(int type) {
      // Any other type gives null, so dispatches for it return false.
      return type != 0?(type != 1?null:this.nestedScrollParentNonTouch):this.nestedScrollParentTouch;
   }

   public boolean hasNestedScrollingParent() {
      return this.hasNestedScrollingParentForType(0);
   }

   public boolean hasNestedScrollingParentForType(int type) {
      boolean hasParent;
      if(this.getNestedScrollParent(type) != null) {
         hasParent = true;
      } else {
         hasParent = false;
      }

      return hasParent;
   }

   public boolean isNestedScrollingEnabled() {
      return this.nestedScrollingEnabled;
   }

   /**
    * While enabled, any call, including setting true again, first runs ViewHelper.stopNestedScroll
    * on the view; when disabled, only the flag changes.
    */
   public void setNestedScrollingEnabled(boolean enabled) {
      if(this.nestedScrollingEnabled) {
         ViewHelper.stopNestedScroll(this.view);
      }

      this.nestedScrollingEnabled = enabled;
   }

   /**
    * Types other than 0 and 1 are ignored, matching getNestedScrollParent.
    */
   public final void setNestedScrollParent(int type, ViewParent parent) {
      if(type != 0) {
         if(type == 1) {
            this.nestedScrollParentNonTouch = parent;
            return;
         }
      } else {
         this.nestedScrollParentTouch = parent;
         return;
      }

   }

   public boolean startNestedScroll(int axes) {
      return this.startNestedScrollForType(axes, 0);
   }

   /**
    * An existing parent for the type returns true at once without asking the hierarchy again, so
    * repeated starts don't resend onNestedScrollAccepted.
    */
   public boolean startNestedScrollForType(int axes, int type) {
      if(this.hasNestedScrollingParentForType(type)) {
         return true;
      } else if(this.isNestedScrollingEnabled()) {
         View start = this.view;
         ViewParent parent = this.view.getParent();

         // walk up the hierarchy until a parent accepts the nested scroll
         for(View child = start; parent != null; parent = parent.getParent()) {
            // child is the ancestor's direct descendant on the path up from the view, while the
            // view itself is always passed as the target. child only advances when the parent is a
            // View. The first ancestor that accepts is recorded; if none accepts, the method
            // returns false.
            if(ViewParentHelper.onStartNestedScroll(parent, child, this.view, axes, type)) {
               this.setNestedScrollParent(type, parent);
               ViewParentHelper.onNestedScrollAccepted(parent, child, this.view, axes, type);
               return true;
            }

            if(parent instanceof View) {
               child = (View)parent;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   public void stopNestedScroll() {
      this.stopNestedScrollForType(0);
   }

   /**
    * Runs even when nested scrolling is disabled. It notifies the recorded parent and then clears
    * it, so the next start walks the hierarchy again.
    */
   public void stopNestedScrollForType(int type) {
      ViewParent parent = this.getNestedScrollParent(type);
      if(parent != null) {
         ViewParentHelper.onStopNestedScroll(parent, this.view, type);
         this.setNestedScrollParent(type, (ViewParent)null);
      }

   }
}
