// Stand-in for android-maps-utils' Cluster (obfuscated name): the items at one position;
// d = getItems.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class w51<T> {
    public final LatLng position;
    public final List<T> items = new ArrayList<>();

    public w51(LatLng position) {
        this.position = position;
    }

    public Collection<T> d() {
        return items;
    }
}
