// Stand-in for androidx.transition's ViewOverlayImpl, for the library fragments only.
package unnamed;

import android.graphics.drawable.Drawable;

public interface OverlayHost {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
