package unnamed;

import io.realm.annotations.PrimaryKey;

/**
 * Plain record of one device or event entry, with the same uc1 check as in the other models.
 */
public class DeviceInfoModel extends ja1 implements DeviceInfoView {


    @PrimaryKey
    @i41("id")
    public int recordId;

    @i41("USERID")
    public String userId;

    @i41("IMEI")
    public String imei;

    @i41("MODEL")
    public String model;

    @i41("DNAME")
    public String displayName;

    /**
     * appVersion is an int stored under "VER". androidVersion is a String stored under "AV".
     */
    @i41("VER")
    public int appVersion;

    @i41("AV")
    public String androidVersion;

    @i41("ACTIVITY")
    public String activity;

    @i41("EVENT")
    public String event;

    @i41("ERROR")
    public String error;

    /**
     * uploadStatus is a plain int, and nothing here limits its range.
     */
    @i41("UPLOADSTATUS")
    public int uploadStatus;

    @i41("EDATE")
    public String eventDate;

    @i41("AI")
    public String appInfo;

    public DeviceInfoModel() {
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
    }

    /**
     * The arguments follow the field order. The uc1 check runs before any field is set.
     */
    public DeviceInfoModel(int recordId, String userId, String imei, String model, String displayName, int appVersion, String androidVersion, String activity, String event, String error, int uploadStatus, String eventDate, String appInfo) {
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }

        setRecordId(recordId);
        setUserId(userId);
        setImei(imei);
        setModel(model);
        setDisplayName(displayName);
        setAppVersion(appVersion);
        setAndroidVersion(androidVersion);
        setActivity(activity);
        setEvent(event);
        setError(error);
        setUploadStatus(uploadStatus);
        setEventDate(eventDate);
        setAppInfo(appInfo);
    }


    /**
     * The *Value getters delegate to the overridden getters, so an override changes both.
     */
    public String getUserIdValue() {
        return getUserId();
    }

    public String getErrorValue() {
        return getError();
    }

    public String getEventValue() {
        return getEvent();
    }

    public String getImeiValue() {
        return getImei();
    }

    public int getRecordIdValue() {
        return getRecordId();
    }

    @Override

    public String getActivity() {
        return activity;
    }

    public String getModelValue() {
        return getModel();
    }

    public String getEventDateValue() {
        return getEventDate();
    }

    public int getAppVersionValue() {
        return getAppVersion();
    }

    @Override

    public String getImei() {
        return imei;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public String getModel() {
        return model;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    @Override

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Same effect as setUploadStatus.
     */
    public void updateUploadStatus(int uploadStatus) {
        setUploadStatus(uploadStatus);
    }

    @Override

    public int getRecordId() {
        return recordId;
    }

    @Override

    public String getUserId() {
        return userId;
    }

    @Override

    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override

    public int getAppVersion() {
        return appVersion;
    }

    @Override

    public String getEventDate() {
        return eventDate;
    }

    @Override


    public String getError() {
        return error;
    }

    @Override

    public String getEvent() {
        return event;
    }

    @Override
    public String getAppInfo() {
        return appInfo;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public String getActivityValue() {
        return getActivity();
    }

    public String getAppInfoValue() {
        return getAppInfo();
    }

    public String getAndroidVersionValue() {
        return getAndroidVersion();
    }

    public String getDisplayNameValue() {
        return getDisplayName();
    }

    public void V2(int uploadStatus) {
        setUploadStatus(uploadStatus);
    }
}
