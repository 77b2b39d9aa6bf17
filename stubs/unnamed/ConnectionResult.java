// Stand-in for Play services' ConnectionResult, the type a failed connection hands over; the
// GoogleApiClient stand-in never fails, so none is ever made. iu is its obfuscated name.
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

public interface ConnectionResult {
    boolean hasResolution();

    void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException;
}
