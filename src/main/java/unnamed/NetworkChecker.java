/*
 * Answers connectivity queries from the active network's info at call time; the three query names
 * all return the same check.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a connected network, from the ConnectivityManager. */
public class NetworkChecker {
    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means a network link is up; it does not prove that a server can be reached.
        return info != null && info.isConnected();
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }

    public boolean isOnline() {
        return isConnected();
    }
}
