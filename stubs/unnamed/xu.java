// Stand-in for Play services' GoogleApiClient under its obfuscated name, with its builder (a) and
// callback (b, c) letters; GoogleApiClient does the work.
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class xu extends GoogleApiClient {
    public xu(Context context, List<ConnectionCallbacks> callbacks) {
        super(context, callbacks);
    }

    /** connect */
    public void d() {
        connect();
    }

    /** disconnect */
    public void f() {
        disconnect();
    }

    /** isConnected */
    public boolean l() {
        return isConnected();
    }

    /** ConnectionCallbacks: d = onConnected, b = onConnectionSuspended */
    public interface b extends ConnectionCallbacks {
        void d(Bundle connectionHint);

        void b(int cause);

        @Override
        default void onConnected(Bundle connectionHint) {
            d(connectionHint);
        }

        @Override
        default void onConnectionSuspended(int cause) {
            b(cause);
        }
    }

    /** OnConnectionFailedListener: t = onConnectionFailed */
    public interface c extends OnConnectionFailedListener {
        void t(iu result);

        @Override
        default void onConnectionFailed(ConnectionResult result) {
            t((iu) result);
        }
    }

    /** Builder */
    public static class a extends GoogleApiClient.Builder {
        public a(Context context) {
            super(context);
        }

        /** addApi */
        public a a(Object api) {
            addApi(api);
            return this;
        }

        /** addConnectionCallbacks */
        public a b(b callback) {
            addConnectionCallbacks(callback);
            return this;
        }

        /** addOnConnectionFailedListener */
        public a c(c listener) {
            addOnConnectionFailedListener(listener);
            return this;
        }

        /** build */
        public xu d() {
            // Only the context and connection callbacks reach the built client, so APIs and
            // connection-failed listeners added through this builder are dropped, whereas Play
            // services' build() wires all of them into the client.
            return new xu(context, callbacks);
        }
    }
}
