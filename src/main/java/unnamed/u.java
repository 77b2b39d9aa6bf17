package unnamed;

import androidx.appcompat.app.ActionBar;

/** The app's obfuscated name for androidx AppCompatActivity. */
public class u extends BaseActivity {
    /** getSupportActionBar */
    public ActionBar J() {
        return getSupportActionBar();
    }
}
