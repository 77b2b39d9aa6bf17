package unnamed;

/**
 * Marks the Realm proxy of the "UploadStatusModel" class.
 */
public interface UploadStatusModelRealmProxyInterface {
}
