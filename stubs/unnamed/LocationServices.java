// Stand-in for Play services' LocationServices: the fused location API and the settings check,
// which need the Play services process, answered from the device's LocationManager (the GPS and
// network providers). ee0 is its obfuscated name.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

public class LocationServices {
    public static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final FusedLocationProviderApi fusedLocationApi = FusedLocationApi;
    public static final SettingsApi SettingsApi = new SettingsApi();
    public static final SettingsApi settingsApi = SettingsApi;

    /** getFusedLocationProviderClient */
    public static be0 initialize(Context context) {
        return new be0(context);
    }

    /** The newest last-known fix of the GPS and network providers, or null. */
    public static Location lastLocation(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
        }
        return newest;
    }

    public static class FusedLocationProviderApi {
        public Location getLastLocation(GoogleApiClient client) {
            return lastLocation(client.context);
        }

        /**
         * Relays the GPS and network providers' fixes to the listener on the main looper, at the
         * request's interval and smallest displacement, until numUpdates fixes have come or the
         * client disconnects.
         */
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
            // Only the request's interval, smallest displacement and number of updates are read;
            // its priority, fastest interval and expiration are ignored, unlike the fused
            // provider, which honours them.
            final LocationManager manager = client.context.getSystemService(LocationManager.class);
            android.location.LocationListener relay = new android.location.LocationListener() {
                int count;

                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                    if (++count >= request.getNumUpdates()) manager.removeUpdates(this);
                }
            };
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), relay, Looper.getMainLooper());
                }
            }
            client.updates.add(relay);
            return new PendingResult<>(Status.RESULT_SUCCESS);
        }
    }

    public static class SettingsApi {
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return new PendingResult<>(new LocationSettingsResult(client.context));
        }
    }
}
