/*
 * Holds one device event record: who and what device (user, IMEI, model, versions) and what
 * happened (activity, event, error, date). Gson fills the record from mostly upper-case JSON keys,
 * and Realm stores it with recordId as the primary key. As in the allocation model, u1() runs
 * first when the instance is also a uc1, and the full constructor then assigns every field through
 * its setter. The Value getters return their plain getters' results, and updateUploadStatus() only
 * calls setUploadStatus().
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

public class DeviceInfoModel extends ja1 implements DeviceInfoView {


    /**
     * As the Realm primary key, recordId must be unique among stored records of this type; its
     * JSON key is the lower-case "id".
     */
    @PrimaryKey
    @SerializedName("id")
    public int recordId;

    @SerializedName("USERID")
    public String userId;

    @SerializedName("IMEI")
    public String imei;

    @SerializedName("MODEL")
    public String model;

    @SerializedName("DNAME")
    public String displayName;

    /**
     * The two versions use different types: VER lands in an int, while AV below lands in a String.
     */
    @SerializedName("VER")
    public int appVersion;

    @SerializedName("AV")
    public String androidVersion;

    @SerializedName("ACTIVITY")
    public String activity;

    @SerializedName("EVENT")
    public String event;

    @SerializedName("ERROR")
    public String error;

    /**
     * A plain int that is 0 until it is set; setUploadStatus() and updateUploadStatus() are the
     * two ways to change it.
     */
    @SerializedName("UPLOADSTATUS")
    public int uploadStatus;

    @SerializedName("EDATE")
    public String eventDate;

    @SerializedName("AI")
    public String appInfo;

    public DeviceInfoModel() {
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
    }

    /**
     * Unlike the allocation model, the parameters follow the field declaration order exactly,
     * starting with the primary key recordId and ending with appInfo.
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
     * This and the other Value getters only call the matching plain getter and add no conversion.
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
     * Does the same as setUploadStatus(); no other field is touched.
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

}
