/*
 * Location client over a remote service connection: it builds one FusedLocationApi at
 * construction, routes settings checks to the bound service, and serializes update requests and
 * disconnects on that api object. Settings checks require an established connection; disconnect
 * clears the api's state only while connected.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationServiceClient extends LocationClientBase
{

    public LocationServiceClient(Context context, Looper looper, ApiClient.ConnectionCallbacks connectioncallbacks, ApiClient.ConnectionFailedListener connectionfailedlistener, String s, ClientConfiguration clientconfiguration)
    {
        super(context, looper, connectioncallbacks, connectionfailedlistener, s, clientconfiguration);
        // anotherHandler is the inherited field as it stands after the super constructor has run.
        locationApi = new FusedLocationApi(context, anotherHandler);
    }

    public final void checkLocationSettings(LocationSettingsRequest locationsettingsrequest, ResultListener<SettingsResult> resultcallback, String s)
        throws RemoteException
    {
        // Fails before the argument checks when not connected; the listener is then wrapped in
        // SettingsResultCallback before the service call.
        checkConnected();
        Preconditions2.checkArgument(locationsettingsrequest != null, "locationSettingsRequest can't be null nor empty.");
        Preconditions2.checkArgument(resultcallback != null, "listener can't be null.");
        SettingsResultCallback settingsresultcallback = new SettingsResultCallback(resultcallback);
        ((LocationServiceInterface)getService()).checkLocationSettings(locationsettingsrequest, settingsresultcallback, s);
    }

    @Override
    public final void disconnect()
    {
        synchronized (locationApi)
        {
            // Cleanup runs only while connected and any failure in it is swallowed;
            // super.disconnect runs in every case, still holding the lock.
            if (isConnected())
            {
                try
                {
                    locationApi.reset();
                    locationApi.release();
                }
                catch (Exception exception)
                {
                    // cleanup failures must not prevent the disconnect
                }
            }
            super.disconnect();
        }
    }

    public final Location getLastLocation()
    {
        // Not synchronized, unlike requestLocationUpdates and disconnect.
        return locationApi.getLastLocation();
    }

    public final void requestLocationUpdates(LocationRequest locationrequest, CallbackHolder<LocationUpdateListener> listenerholder, UpdateCallback updatecallback)
        throws RemoteException
    {
        // Same lock as disconnect, so a registration never overlaps the reset and release.
        synchronized (locationApi)
        {
            locationApi.requestUpdates(locationrequest, listenerholder, updatecallback);
        }
    }

    public final FusedLocationApi locationApi;
}
