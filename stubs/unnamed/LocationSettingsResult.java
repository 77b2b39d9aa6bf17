// Stand-in for Play services' LocationSettingsResult: the settings check and the states are read
// from the device's LocationManager. ge0 is its obfuscated name.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsResult {
    public final Context context;

    public LocationSettingsResult(Context context) {
        this.context = context;
    }

    /** Success while a location provider is on, else a resolution that opens the location settings. */
    public Status getStatus() {
        if (getLocationSettingsStates().isLocationUsable()) {
            return Status.RESULT_SUCCESS;
        }
        // The resolution opens the system location settings screen, not the Play services dialog.
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, settings);
    }

    public LocationSettingsStates getLocationSettingsStates() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        boolean gps = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean network = manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        // BLE is always reported absent and unusable here, whatever the device has.
        return new LocationSettingsStates(gps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                network && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER), false, gps, network, false);
    }
}
