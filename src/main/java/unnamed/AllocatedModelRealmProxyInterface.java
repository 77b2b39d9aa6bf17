package unnamed;

/**
 * Marks the Realm proxy of the "AllocatedModel" class.
 */
public interface AllocatedModelRealmProxyInterface {
}
