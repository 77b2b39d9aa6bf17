// Stand-in for Play services' FusedLocationProviderClient (obfuscated name): m = getLastLocation,
// answered from the device's LocationManager.
package unnamed;

import android.content.Context;
import android.location.Location;

public class be0 {
    public final Context context;

    public be0(Context context) {
        this.context = context;
    }

    public ResultTask<Location> m() {
        return new ResultTask<>(LocationServices.lastLocation(context));
    }
}
