// Stand-in for Play services' location LocationListener: receives the fixes LocationServices
// relays from the device's LocationManager. de0 is its obfuscated name.
package unnamed;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
