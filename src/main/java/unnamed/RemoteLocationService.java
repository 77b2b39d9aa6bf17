/*
 * IInterface contract for a remote service that reports its version, checks permissions and
 * resolves requests; every method may throw RemoteException, and each check and resolve has an
 * Async variant with the same parameters.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteLocationService extends IInterface

{
    int checkPermission(ObjectWrapper objectwrapper, String s, boolean flag)
        throws RemoteException;

    int checkPermissionAsync(ObjectWrapper objectwrapper, String s, boolean flag)
        throws RemoteException;

    int getServiceVersion()
        throws RemoteException;

    ObjectWrapper resolveRequest(ObjectWrapper objectwrapper, String s, int index)
        throws RemoteException;

    ObjectWrapper resolveRequestAsync(ObjectWrapper objectwrapper, String s, int index)
        throws RemoteException;
}
