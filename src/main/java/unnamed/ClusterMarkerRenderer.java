/*
 * Renders MeterClusterItem markers for an if0 map, and its constructor wires this renderer, the
 * y51 cluster manager and an info-window adapter into that map. J and L prepare each item's
 * marker, a() fits the camera around a cluster's items, and the inner adapter fills one shared
 * view from the item read back from a marker.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.LatLngBounds;

import elink.mjp.water.meterreading.R;

@SuppressLint("InflateParams")
public class ClusterMarkerRenderer extends e61<MeterClusterItem> implements
        y51.c<MeterClusterItem>, if0.d{
    public LayoutInflater inflater;
    public final l61 iconGenerator;
    public final View markerView;
    public if0 map;

    public ClusterMarkerRenderer(Context context, if0 map, y51<MeterClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.map = map;
        // This must be assigned before MarkerInfoWindowAdapter is created below, because that
        // class's field initializer reads it through inflaterOf; creating the adapter earlier
        // would meet a null inflater.
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the view belongs to no layout when it is handed to
        // iconGenerator below.
        markerView = inflater.inflate(R.layout.single_cluster_marker_view, null);
        iconGenerator = new l61(context);
        iconGenerator.e(ContextCompat.getDrawable(context,android.R.color.transparent));
        iconGenerator.g(markerView);
        clusterManager.k(this);
        map.f(clusterManager.j());
        map.j(this);
        clusterManager.i().g(new MarkerInfoWindowAdapter());
        map.i(clusterManager);
        map.k(clusterManager);
    }

    @Override
    public void J(MeterClusterItem meterClusterItem, og0 markerOptions) {
        markerOptions.t(mg0.a(120.0F));
        markerOptions.z(meterClusterItem.getLatLng());
    }

    @Override
    public void L(MeterClusterItem clusterItem, ng0 marker) {
        marker.f(clusterItem);
    }

    /**
     * Returns false only for a null cluster; otherwise it fits the camera to every item's position
     * with padding 100 and returns true, even if the camera call threw, since that exception is
     * only printed.
     */
    @Override
    public boolean a(w51<MeterClusterItem> cluster) {
        if (cluster==null)
            return false;
        // Get the LatLngBounds
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Add the markers to the LatLngBounds
        for (MeterClusterItem item: cluster.d()){
            builder.include(item.getPosition());
        }
        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();
        // Animate camera to the bounds
        try {
            map.b(hf0.b(bounds, 100));
        } catch (Exception e) {e.printStackTrace();}
        return true;
    }

    @Override
    public void f(ng0 marker) {
        markerView.getContext();
        MeterClusterItem item = (MeterClusterItem) marker.b();
    }

    public class MarkerInfoWindowAdapter implements if0.b {
        /**
         * Only one view exists per adapter and it is reused for every marker, so each call
         * overwrites the texts the previous call set.
         */
        public final View infoWindowView = inflaterOf(ClusterMarkerRenderer.this).inflate(R.layout.marker_info_window, null);

        @Override
        public View a(ng0 marker) {
            MeterClusterItem item = (MeterClusterItem) marker.b();
            // With no item, the view comes back holding whatever texts the last call left in it.
            if (item == null)
                return infoWindowView;
            TextView cnoTextView = infoWindowView.findViewById(R.id.itemConsumerNumberTextView);
            TextView nameTextView = infoWindowView.findViewById(R.id.itemNameTextView);
            TextView addressTextView = infoWindowView.findViewById(R.id.itemAddressTextView);
            cnoTextView.setText(item.getConsumerNumber());
            nameTextView.setText(marker.c());
            addressTextView.setText(item.getAddress());
            return infoWindowView;
        }

        @Override
        public View b(ng0 marker) {
            return null;
        }
    }

    public static LayoutInflater inflaterOf(ClusterMarkerRenderer renderer) {
        return renderer.inflater;
    }
}
