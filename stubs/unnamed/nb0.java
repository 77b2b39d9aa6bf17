// Stand-in for install-referrer's IGetInstallReferrerService proxy (obfuscated name), for the library fragments only.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class nb0 extends BaseBinderProxy implements InstallReferrerService {
    public nb0(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    /** Call 1 of the remote service: a Bundle in, a Bundle back. */
    @Override
    public Bundle getInstallReferrer(Bundle param) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(param != null ? 1 : 0);
            if (param != null) {
                param.writeToParcel(data, 0);
            }
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } catch (RemoteException e) {
            // A RemoteException surfaces as IllegalStateException here, whereas an AIDL-generated
            // proxy method declares and throws RemoteException itself.
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
