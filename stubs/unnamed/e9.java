// Stand-in for androidx.core's ListViewCompat (obfuscated name); the served class does the work, for the library fragments only.
package unnamed;

import android.widget.ListView;

import androidx.core.widget.ListViewCompat;

public final class e9 {
    /** scrollListBy */
    public static void b(ListView listView, int y) {
        ListViewCompat.scrollListBy(listView, y);
    }
}
