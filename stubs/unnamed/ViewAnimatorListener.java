// Stand-in for androidx.core's ViewPropertyAnimatorListener (renamed members), for the library fragments only.
package unnamed;

import android.view.View;

public interface ViewAnimatorListener {
    void onStart(View view);

    void onEnd(View view);

    void onCancel(View view);
}
