// Stand-in for androidx.core's AutoScrollHelper (obfuscated name); the served class does the work, for the library fragments only.
package unnamed;

import android.view.View;

import androidx.core.widget.AutoScrollHelper;

public abstract class y8 extends AutoScrollHelper {
    public y8(View target) {
        super(target);
    }

    /** canTargetScrollHorizontally */
    public abstract boolean a(int direction);

    /** canTargetScrollVertically */
    public abstract boolean b(int direction);

    /** scrollTargetBy */
    public abstract void j(int deltaX, int deltaY);

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        return a(direction);
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        return b(direction);
    }

    @Override
    public void scrollTargetBy(int deltaX, int deltaY) {
        j(deltaX, deltaY);
    }
}
