package unnamed;

/**
 * Marks the Realm proxy of the "AllocatedReadingModel" class.
 */
public interface AllocatedReadingModelRealmProxyInterface {
}
