package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The app's obfuscated name for androidx ContextCompat. */
public class y5 extends ContextCompat {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** getColor */
    public static int d(Context context, int id) {
        return getColor(context, id);
    }

    /** getDrawable */
    public static Drawable f(Context context, int id) {
        return getDrawable(context, id);
    }
}
