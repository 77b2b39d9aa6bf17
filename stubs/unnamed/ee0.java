// Stand-in for Play services' LocationServices under its obfuscated name: a_5 = API,
// a_6 = FusedLocationApi, a_7 = SettingsApi, a = getFusedLocationProviderClient.
package unnamed;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

public class ee0 extends LocationServices {
    public static final Object a_5 = API;
    public static final Fused a_6 = new Fused();
    public static final Settings a_7 = new Settings();

    public static be0 a(Activity activity) {
        return initialize(activity);
    }

    public static class Fused extends FusedLocationProviderApi {
        /** getLastLocation */
        public Location b(xu client) {
            return getLastLocation(client);
        }

        /** requestLocationUpdates */
        public PendingResult<Status> a(xu client, LocationRequest request, de0 listener) {
            return requestLocationUpdates(client, request, listener);
        }
    }

    public static class Settings extends SettingsApi {
        /** checkLocationSettings */
        public PendingResult<ge0> a(xu client, fe0 request) {
            // The request is ignored and a result comes back at once, whereas Play services checks
            // the device's settings asynchronously.
            return new PendingResult<>(new ge0(client.context));
        }
    }
}
