/*
 * Binder interface with a single call that takes and returns a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
    public Bundle getInstallReferrer(Bundle param);
}
