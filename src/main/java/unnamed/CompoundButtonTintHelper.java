/*
 * Reads a compound button's check drawable and sets its tint, using the platform methods on API
 * levels that have them. On older versions it falls back to reading a private field by reflection,
 * or to the SupportTintableButton interface.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonTintHelper {
    public static Field buttonDrawableField;
    public static boolean reflectionInitialized;

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= 23) {
            return compoundButton.getButtonDrawable();
        }
        // The field lookup runs once per process. If the field does not exist, the cached field
        // stays null and every later call returns null.
        if (!reflectionInitialized) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            reflectionInitialized = true;
        }
        if (buttonDrawableField != null) {
            try {
                return (Drawable) buttonDrawableField.get(compoundButton);
            } catch (IllegalAccessException e) {
                // A failed access clears the field so that later calls skip reflection.
                buttonDrawableField = null;
            }
        }
        return null;
    }

    public static void setButtonTint(CompoundButton compoundButton, ColorStateList colorStateList) {
        // Below API 21, a button that does not implement SupportTintableButton is left untinted;
        // the same holds for the tint mode.
        if (Build.VERSION.SDK_INT >= 21) {
            compoundButton.setButtonTintList(colorStateList);
        } else if (compoundButton instanceof SupportTintableButton) {
            ((SupportTintableButton) compoundButton).setSupportButtonTintList(colorStateList);
        }
    }

    public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
        if (Build.VERSION.SDK_INT >= 21) {
            compoundButton.setButtonTintMode(mode);
        } else if (compoundButton instanceof SupportTintableButton) {
            ((SupportTintableButton) compoundButton).setSupportButtonTintMode(mode);
        }
    }
    }
