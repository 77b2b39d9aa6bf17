// Stand-in for Google Maps' Marker (obfuscated name): b = getTag, c = getTitle, f = setTag,
// g = setTitle.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public class ng0 {
    public final LatLng position;
    public final mg0 icon;
    public String title;
    public Object tag;

    public ng0(og0 options) {
        position = options.position;
        icon = options.icon;
        title = options.title;
    }

    public Object b() {
        return tag;
    }

    public String c() {
        return title;
    }

    public void f(Object tag) {
        this.tag = tag;
    }

    public void g(String title) {
        this.title = title;
    }
}
