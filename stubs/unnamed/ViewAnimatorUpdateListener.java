// Stand-in for androidx.core's ViewPropertyAnimatorUpdateListener (renamed member), for the library fragments only.
package unnamed;

import android.view.View;

public interface ViewAnimatorUpdateListener {
    void onUpdate(View view);
}
