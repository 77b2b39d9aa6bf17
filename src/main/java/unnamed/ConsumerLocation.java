/*
 * Adds nothing to MeterClusterItem; the constructor passes position, address, consumer number and
 * name straight through in the same order.
 */
package unnamed;

/** The map screens' name for MeterClusterItem. */
public class ConsumerLocation extends MeterClusterItem {
    public ConsumerLocation(double latitude, double longitude, String address, String consumerNumber, String consumerName) {
        super(latitude, longitude, address, consumerNumber, consumerName);
    }
}
