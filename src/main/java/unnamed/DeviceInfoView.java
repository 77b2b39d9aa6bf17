/*
 * Declares read-only getters over one device or event entry, including its upload status and an
 * integer app version.
 */
package unnamed;

/**
 * Read access to the fields of a device or event entry.
 */
public interface DeviceInfoView {

    String getActivity();

    String getImei();

    String getModel();

    String getAndroidVersion();

    int getRecordId();

    String getUserId();

    int getUploadStatus();

    int getAppVersion();

    String getEventDate();

    String getError();

    String getEvent();

    String getAppInfo();

    String getDisplayName();
}
