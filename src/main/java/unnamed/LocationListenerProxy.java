package unnamed;

import android.os.IBinder;

/**
 * Binder proxy for the remote {@code ILocationListener} interface.
 */
public final class LocationListenerProxy extends BaseBinderProxy implements ILocationListener {
    /**
     * The descriptor string must match the one the remote listener interface checks.
     */
    public LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }
}
