// Stand-in for Play services' GoogleApiClient, which needs the Play services process: the client
// connects at once (on the main looper, as the real one reports back) and serves only
// LocationServices, whose fixes come from the device's LocationManager. xu is its obfuscated name.
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public final Context context;
    public final List<ConnectionCallbacks> callbacks;
    // the LocationManager listeners requested through this client, dropped on disconnect
    public final List<android.location.LocationListener> updates = new ArrayList<>();
    public boolean connected;

    public GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) return;
            connected = true;
            for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
        });
    }

    public void disconnect() {
        connected = false;
        LocationManager manager = context.getSystemService(LocationManager.class);
        for (android.location.LocationListener listener : updates) manager.removeUpdates(listener);
        updates.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Kept for the callers' types: this client never fails to connect. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        public final Context context;
        public final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The listener is dropped, unlike Play services, which keeps it and calls it when a
            // connection fails.
            return this;
        }

        /** Only LocationServices.API is offered, so there is nothing to record. */
        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    public static class GoogleApiClientBuilder extends Builder {
        public GoogleApiClientBuilder(Context context) {
            super(context);
        }
    }
}
