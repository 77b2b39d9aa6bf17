// Stand-in for Play services' LocationSettingsResult: the settings check always succeeds here, and
// the states are read from the device's LocationManager. ge0 is its obfuscated name.
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResult {
    public final Context context;

    public LocationSettingsResult(Context context) {
        this.context = context;
    }

    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        boolean gps = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean network = manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        return new LocationSettingsStates(gps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                network && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER), false, gps, network, false);
    }
}
