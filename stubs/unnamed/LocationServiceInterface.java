// Stand-in for Play services location's remote service interface (zzao), for the library fragments only.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationServiceInterface extends IInterface {
    void checkLocationSettings(LocationSettingsRequest request, SettingsResultCallback callback, String tag) throws RemoteException;
}
