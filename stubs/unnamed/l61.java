// Stand-in for android-maps-utils' IconGenerator (obfuscated name): keeps the background and the
// content view of the icons it makes; e = setBackground, g = setContentView.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class l61 {
    public final Context context;
    public Drawable background;
    public View contentView;

    public l61(Context context) {
        this.context = context;
    }

    public void e(Drawable background) {
        this.background = background;
    }

    public void g(View contentView) {
        this.contentView = contentView;
    }
}
