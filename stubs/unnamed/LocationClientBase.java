// Stand-in for Play services location's GmsClient base (zzk), for the library fragments only.
package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Looper;

/** Play services can't be bound on a JVM, so this client never connects. */
public abstract class LocationClientBase {
    /** The connection check and service of this client, for FusedLocationApi. */
    public interface ServiceHandle {
        void checkConnected();

        IInterface getService() throws DeadObjectException;
    }

    public final ServiceHandle anotherHandler = new ServiceHandle() {
        @Override
        public void checkConnected() {
            LocationClientBase.this.checkConnected();
        }

        @Override
        public IInterface getService() throws DeadObjectException {
            return LocationClientBase.this.getService();
        }
    };

    // set by a connection, which is never made here
    private IInterface service;

    /**
     * Every argument is ignored, so the callbacks and failure listener are never called, unlike
     * the Play services client, which keeps them and reports its connection to them.
     */
    public LocationClientBase(Context context, Looper looper, ApiClient.ConnectionCallbacks callbacks,
            ApiClient.ConnectionFailedListener failedListener, String tag, ClientConfiguration configuration) {
    }

    public boolean isConnected() {
        return service != null;
    }

    public void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    public IInterface getService() throws DeadObjectException {
        checkConnected();
        return service;
    }

    public void disconnect() {
        service = null;
    }
}
