// Stand-in for android-maps-utils' ClusterManager (obfuscated name): keeps its items, groups them
// into clusters by position and has its renderer draw them on the map. e = addItems, g = cluster,
// i = getMarkerCollection, j = getMarkerManager, k = setOnClusterClickListener, l = setRenderer.
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class y51<T extends ClusterItem> {
    public final if0 map;
    public final List<T> items = new ArrayList<>();
    public final List<w51<T>> clusters = new ArrayList<>();
    public final MarkerCollection markers = new MarkerCollection();
    public e61<T> renderer;
    public c<T> clusterClickListener;

    public y51(Context context, if0 map) {
        this.map = map;
        renderer = new e61<>(context, map, this);
    }

    public void e(Collection<? extends T> items) {
        this.items.addAll(items);
    }

    public void g() {
        Map<LatLng, w51<T>> byPosition = new LinkedHashMap<>();
        for (T item : items) {
            w51<T> cluster = byPosition.get(item.getPosition());
            // Only items at exactly equal positions share a cluster here, and rendering runs at
            // once on the calling thread, unlike android-maps-utils, which groups nearby items by
            // distance in a background task.
            if (cluster == null) byPosition.put(item.getPosition(), cluster = new w51<>(item.getPosition()));
            cluster.items.add(item);
        }
        clusters.clear();
        clusters.addAll(byPosition.values());
        renderer.render(clusters);
    }

    public MarkerCollection i() {
        return markers;
    }

    /** The map's info window adapter, which hands the clustered markers to their collection's. */
    public if0.b j() {
        return markers;
    }

    public void k(c<T> listener) {
        // Only stored here, whereas the library also hands the listener to its renderer.
        clusterClickListener = listener;
    }

    public void l(e61<T> renderer) {
        this.renderer = renderer;
    }

    /** OnClusterClickListener: a = onClusterClick */
    public interface c<T> {
        boolean a(w51<T> cluster);
    }

    /** The markers the renderer draws, with their info window adapter; g = setOnInfoWindowAdapter. */
    public static class MarkerCollection implements if0.b {
        public if0.b adapter;

        public void g(if0.b adapter) {
            this.adapter = adapter;
        }

        @Override
        public View a(ng0 marker) {
            return adapter == null ? null : adapter.a(marker);
        }

        @Override
        public View b(ng0 marker) {
            return adapter == null ? null : adapter.b(marker);
        }
    }
}
