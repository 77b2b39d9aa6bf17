package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The library fragments' obfuscated name for androidx FragmentActivity, the host that v9 and
 * FragmentHost take; it sits on AppCompatActivity.
 */
public class s9 extends AppCompatActivity {
    // mHandler, read by v9
    public final Handler a_6 = new Handler(Looper.getMainLooper());
}
