package unnamed;

/**
 * Marks the Realm proxy of the "MeterStatusModel" class.
 */
public interface MeterStatusModelRealmProxyInterface {
}
