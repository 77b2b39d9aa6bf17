// Stand-in for Play services' ConnectionResult under its obfuscated name; ConnectionResult is the type.
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

public interface iu extends ConnectionResult {
    /** hasResolution */
    default boolean m() {
        return hasResolution();
    }

    /** startResolutionForResult */
    default void o(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        startResolutionForResult(activity, requestCode);
    }
}
