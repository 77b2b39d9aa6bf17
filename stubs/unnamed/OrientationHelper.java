// Stand-in for recyclerview's OrientationHelper under its bare name, for the library fragments only.
package unnamed;

import android.view.View;

public abstract class OrientationHelper {
    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();
}
