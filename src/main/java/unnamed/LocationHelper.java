/*
 * Tracks the device position: the constructor starts tracking, which seeds the known location from
 * each enabled provider's last fix and registers this object for updates, and onLocationChanged
 * then overwrites it with every new fix.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Keeps the device's last known position from the GPS or network provider and follows its
 * updates once tracking has started. Without the location permission tracking stays off until
 * startLocationTracking is called again.
 */
public class LocationHelper implements LocationListener {
    public LocationManager locationManager;
    /**
     * Null until a last-known fix or an update arrives; written only by startLocationTracking and
     * onLocationChanged.
     */
    public Location location;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startLocationTracking();
    }

    /** True when a provider is on and a position is known. */
    public boolean isLocationEnabled() {
        return location != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Returns 0 when no position is known, so without isLocationEnabled a caller cannot tell an
     * unknown position from a real zero coordinate.
     */
    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public void startLocationTracking() {
        try {
            // Network is checked before GPS, so when both have a last fix the GPS one is kept.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    // Asks for updates at most every 1000 ms with no minimum distance.
                    locationManager.requestLocationUpdates(provider, 1000, 0, this);
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without permission the exception ends the loop: providers not yet reached stay
            // unregistered and any position already known is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }
}
