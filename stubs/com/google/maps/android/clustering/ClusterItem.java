// Stand-in for android-maps-utils' ClusterItem: an item the ClusterManager stand-in (unnamed.y51)
// places by its position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
