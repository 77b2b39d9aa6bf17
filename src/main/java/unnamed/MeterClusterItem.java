/*
 * Holds a meter's fixed coordinates and consumer details; the clustering library reads getPosition
 * to place and group the item, and the remaining getters expose the consumer details.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/** A consumer's meter on the map: the item the cluster manager groups and the renderer draws. */
public class MeterClusterItem implements ClusterItem {
    public final double latitude, longitude;
    public final String address, consumerNumber, consumerName;

    public MeterClusterItem(double latitude, double longitude, String address, String consumerNumber, String consumerName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.consumerNumber = consumerNumber;
        this.consumerName = consumerName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getConsumerName() {
        return consumerName;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on each call from the stored coordinates.
        return new LatLng(latitude, longitude);
    }

    /** The position as text, "latitude,longitude"; the renderer uses it as the marker title. */
    public String getLatLng() {
        // The doubles are joined as Double.toString gives them, with no rounding, e.g. 18.5 and
        // 73.0 give "18.5,73.0".
        return latitude + "," + longitude;
    }
}
