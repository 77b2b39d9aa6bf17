// Stand-in for android-maps-utils' DefaultClusterRenderer (obfuscated name): draws a cluster of
// fewer than four items as one marker per item, a larger one as one marker titled with its size.
// A subclass dresses each item's marker: J = onBeforeClusterItemRendered, L = onClusterItemRendered.
package unnamed;

import android.content.Context;

import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.List;

public class e61<T extends ClusterItem> {
    public final if0 map;
    public final List<ng0> markers = new ArrayList<>();

    public e61(Context context, if0 map, y51<T> clusterManager) {
        this.map = map;
    }

    public void J(T item, og0 markerOptions) {
    }

    public void L(T item, ng0 marker) {
    }

    /** Replaces the markers of the previous clustering. */
    public void render(List<w51<T>> clusters) {
        map.markers.removeAll(markers);
        markers.clear();
        for (w51<T> cluster : clusters) {
            if (cluster.items.size() >= 4) {
                // The library renders asynchronously and draws the count into the icon; here a big
                // cluster gets a default marker titled with its size.
                ng0 marker = map.a(new og0().x(cluster.position).t(mg0.a(0)).z(String.valueOf(cluster.items.size())));
                marker.f(cluster);
                markers.add(marker);
                continue;
            }
            for (T item : cluster.items) {
                og0 options = new og0().x(item.getPosition());
                J(item, options);
                ng0 marker = map.a(options);
                L(item, marker);
                markers.add(marker);
            }
        }
    }
}
