/*
 * asInterface converts an IBinder into an InstallReferrerService, either the local object or an
 * nb0 wrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends l70 implements InstallReferrerService {
    public static InstallReferrerService asInterface(IBinder service) {
        // A null binder yields null rather than a wrapper.
        if (service == null) {
            return null;
        }

        // A non-null result that is an InstallReferrerService means the object lives in this
        // process; otherwise nb0 wraps the raw binder.
        IInterface iin = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return (iin instanceof InstallReferrerService) ?
                ((InstallReferrerService) iin) :
                new nb0(service);
    }

    protected InstallReferrerServiceStub() {
        super(null);
    }

}
