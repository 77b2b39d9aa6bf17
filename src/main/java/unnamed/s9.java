package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The app's obfuscated name for androidx FragmentActivity. It sits on AppCompatActivity, and u
 * (AppCompatActivity) below it, so every activity of the app is an s9 as it was before renaming.
 */
public class s9 extends AppCompatActivity {
    // mHandler, read by v9
    public final Handler a_6 = new Handler(Looper.getMainLooper());

    /** getSupportFragmentManager */
    public FragmentManager y() {
        return getSupportFragmentManager();
    }
}
