// Stand-in for Google Maps' BitmapDescriptorFactory (obfuscated name); its instances are the
// marker icons: a = defaultMarker(hue), b = fromBitmap.
package unnamed;

import android.graphics.Bitmap;

public class mg0 {
    public final float hue;
    public final Bitmap bitmap;

    public mg0(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }

    public static mg0 a(float hue) {
        return new mg0(hue, null);
    }

    public static mg0 b(Bitmap bitmap) {
        return new mg0(0, bitmap);
    }
}
