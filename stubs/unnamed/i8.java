// Stand-in for androidx.core's ViewCompat (obfuscated name); the served class does the work, for the library fragments only.
package unnamed;

import android.view.View;

public class i8 extends ViewCompat {
    /** getLayoutDirection */
    public static int q(View view) {
        return getLayoutDirection(view);
    }
}
