package unnamed;

/**
 * Marks the Realm proxy of the "ErrorLogModel" class.
 */
public interface ErrorLogModelRealmProxyInterface {
}
