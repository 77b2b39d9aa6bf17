package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The app's name for androidx ContextCompat's permission check. */
public class PermissionChecker extends ContextCompat {
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
