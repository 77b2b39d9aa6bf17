// Stand-in for Play services' LocationSettingsResult under its obfuscated name.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStates;

public class ge0 extends LocationSettingsResult {
    public ge0(Context context) {
        super(context);
    }

    /** getStatus */
    public Status c() {
        return getStatus();
    }

    /** getLocationSettingsStates */
    public LocationSettingsStates e() {
        return getLocationSettingsStates();
    }
}
