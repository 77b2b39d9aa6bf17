// Stand-in for install-referrer's base binder stub (obfuscated name), for the library fragments only.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class l70 extends Binder implements IInterface {
    public l70(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
