package unnamed;

/**
 * Marks the Realm proxy of the "ConsumerBillModel" class.
 */
public interface ConsumerBillModelRealmProxyInterface {
}
