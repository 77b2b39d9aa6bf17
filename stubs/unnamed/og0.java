// Stand-in for Google Maps' MarkerOptions (obfuscated name): x = position, t = icon, z = title.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class og0 {
    public LatLng position;
    public mg0 icon;
    public String title;

    public og0 x(LatLng position) {
        this.position = position;
        return this;
    }

    public og0 t(mg0 icon) {
        this.icon = icon;
        return this;
    }

    public og0 z(String title) {
        this.title = title;
        return this;
    }
}
