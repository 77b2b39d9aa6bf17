// Stand-in for Play services location's fused provider internals (zzas), for the library fragments only.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationApi {
    public final Context context;
    public final LocationClientBase.ServiceHandle handle;
    // the update requests made, by listener holder
    public final Map<CallbackHolder<LocationUpdateListener>, LocationRequest> requests =
            new HashMap<CallbackHolder<LocationUpdateListener>, LocationRequest>();

    public FusedLocationApi(Context context, LocationClientBase.ServiceHandle handle) {
        this.context = context;
        this.handle = handle;
    }

    /** The last fix the device's GPS provider has, or null. */
    public Location getLastLocation() {
        handle.checkConnected();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    public void requestUpdates(LocationRequest request, CallbackHolder<LocationUpdateListener> holder, UpdateCallback callback)
            throws RemoteException {
        handle.checkConnected();
        // Only records the request: no fix ever reaches the holder and the callback is never
        // called, unlike Play services, which passes the request to its location service.
        requests.put(holder, request);
    }

    /** Removes every update request. */
    public void reset() {
        requests.clear();
    }

    /** Nothing else is held: no mock mode or service binding is ever set up here. */
    public void release() {
    }
}
