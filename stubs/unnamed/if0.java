// Stand-in for Google Maps' GoogleMap (obfuscated name), which needs the Play services process: a
// map model that keeps its markers, camera, map type and listeners. Letters: a = addMarker,
// b/c = animateCamera, f = setInfoWindowAdapter, g = setMapType, h = setMaxZoomPreference,
// i = setOnCameraIdleListener, j = setOnInfoWindowClickListener, k = setOnMarkerClickListener.
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class if0 {
    public final List<ng0> markers = new ArrayList<>();
    public hf0 camera;
    public int mapType = 1;
    public float maxZoom = 21;
    public b infoWindowAdapter;
    public d infoWindowClickListener;
    /**
     * The listeners are only stored and never called here, whereas the real map calls them on
     * camera idle, marker clicks and info-window clicks.
     */
    public y51<?> cameraIdleListener, markerClickListener;

    public ng0 a(og0 options) {
        ng0 marker = new ng0(options);
        markers.add(marker);
        return marker;
    }

    /** The camera moves at once. */
    public void b(hf0 update) {
        camera = update;
    }

    /** The camera moves at once, so there is no animation to time or to report on. */
    public void c(hf0 update, int durationMs, Object callback) {
        b(update);
    }

    public void f(b adapter) {
        infoWindowAdapter = adapter;
    }

    /** 1 = normal, 2 = satellite */
    public void g(int type) {
        mapType = type;
    }

    public void h(float zoom) {
        maxZoom = zoom;
    }

    public void i(y51<?> listener) {
        cameraIdleListener = listener;
    }

    public void j(d listener) {
        infoWindowClickListener = listener;
    }

    public void k(y51<?> listener) {
        markerClickListener = listener;
    }

    /** InfoWindowAdapter: a = getInfoContents, b = getInfoWindow */
    public interface b {
        View a(ng0 marker);

        View b(ng0 marker);
    }

    /** OnInfoWindowClickListener: f = onInfoWindowClick */
    public interface d {
        void f(ng0 marker);
    }
}
