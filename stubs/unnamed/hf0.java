// Stand-in for Google Maps' CameraUpdateFactory (obfuscated name); its instances are the camera
// updates: a = newCameraPosition, b = newLatLngBounds(bounds, padding).
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public class hf0 {
    public final CameraPosition position;
    public final LatLngBounds bounds;
    public final int padding;

    public hf0(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    public static hf0 a(CameraPosition position) {
        return new hf0(position, null, 0);
    }

    public static hf0 b(LatLngBounds bounds, int padding) {
        return new hf0(null, bounds, padding);
    }
}
