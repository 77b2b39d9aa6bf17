// Stand-in for Play services location's ILocationListener binder interface, for the library fragments only.
package unnamed;

import android.os.IInterface;

public interface ILocationListener extends IInterface {
}
