package unnamed;

/**
 * Marks the Realm proxy of the "DeleteModel" class.
 */
public interface DeleteModelRealmProxyInterface {
}
