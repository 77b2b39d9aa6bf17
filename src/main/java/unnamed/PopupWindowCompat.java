package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Helper for accessing features in {@link PopupWindow}.
 */
public final class PopupWindowCompat {

    /**
     * Looked up at most once. The attempted flag stops a failed lookup from being retried.
     */
    public static Method sSetWindowLayoutTypeMethod;
    public static boolean sSetWindowLayoutTypeMethodAttempted;

    /**
     * Set once the field lookup has been tried, whether or not it succeeded.
     */
    public static boolean sOverlapAnchorSet;

    public static Field sOverlapAnchorField;

    /**
     * Set whether a popup window should overlap its anchor view when displayed
     * as a drop-down.
     *
     * @param popupWindow the popup window whose overlay property is to be set
     * @param overlapAnchor whether popup window should overlap its anchor
     */
    public static void setOverlapAnchor(final PopupWindow popupWindow,
                                        final boolean overlapAnchor) {
        // Below API 21 the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On v23+, we can use the real method
            popupWindow.setOverlapAnchor(overlapAnchor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On v21-v22, we need to use reflection
            if (!sOverlapAnchorSet) {
                try {
                    sOverlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    sOverlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // Reflection has failed, bail out
                }
                // Set after the try so that a missing field is not looked up again.
                sOverlapAnchorSet = true;
            }
            if (sOverlapAnchorField != null) {
                try {
                    sOverlapAnchorField.set(popupWindow, overlapAnchor);
                } catch (IllegalAccessException e) {
                    // Reflection has failed, bail out
                }
            }
        }
    }

    public static void setWindowLayoutType(final PopupWindow popupWindow, final int layoutType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.setWindowLayoutType(layoutType);
        } else {
            // This path serves every level below 23, and a failed lookup or call is ignored.
            if (!sSetWindowLayoutTypeMethodAttempted) {
                try {
                    sSetWindowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod(
                            "setWindowLayoutType", new Class[]{int.class});
                    sSetWindowLayoutTypeMethod.setAccessible(true);
                } catch (Exception e) {
                    // Reflection method fetch has failed
                }
                sSetWindowLayoutTypeMethodAttempted = true;
            }
            if (sSetWindowLayoutTypeMethod != null) {
                try {
                    sSetWindowLayoutTypeMethod.invoke(popupWindow, layoutType);
                } catch (Exception e) {
                    // Reflection call has failed
                }
            }
        }
    }

    public static void showAsDropDown(final PopupWindow popupWindow, final View anchor,
                                      final int xoff, final int yoff, final int gravity) {
        // Below API 19 there is no gravity overload, so only right alignment is emulated, through
        // the x offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            int paramXoff = xoff;
            // Right-aligned drop-downs are shifted so their right edges line up.
            if ((GravityUtil.getAbsoluteGravity(gravity, i8.q(anchor)) & Gravity.HORIZONTAL_GRAVITY_MASK)
                    == Gravity.RIGHT) {
                // For example, a popup 300 wide with an anchor 100 wide and xoff 0 gives -200, so
                // the right edges line up.
                paramXoff = xoff - (popupWindow.getWidth() - anchor.getWidth());
            }
            popupWindow.showAsDropDown(anchor, paramXoff, yoff);
        }
    }
}
