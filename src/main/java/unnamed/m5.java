package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** The app's obfuscated name for androidx ActivityCompat. */
public class m5 extends ActivityCompat {
    /** requestPermissions */
    public static void m(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
