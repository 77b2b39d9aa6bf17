/*
 * Holds one meter status as ten public fields with plain getters and setters, tied to the reply
 * keys through the Gson annotations so a reply can fill it directly. The constructor runs a Realm
 * hook only when the instance is a managed proxy, and getId gives the id under the short name
 * shared with the other model types. MeterStatus adds its own constructors and getter names on top
 * of these fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One meter status of the master data. Realm class "MeterStatusModel"; stored as {@link MeterStatus}.
 */
public class MeterStatusModel extends ja1 {

    /**
     * On a Realm-managed instance the values live behind the proxy's accessors, so code should
     * read and write through the getters and setters rather than the public fields.
     */
    @SerializedName("meterStatus_id")
    public int meterStatusId;

    @SerializedName("meterStatus_name")
    public String meterStatusName;

    /**
     * Holds the status code text; MeterStatusDto reads the same key as its code.
     */
    @SerializedName("meterStatus_name_value")
    public String meterStatusNameValue;

    @SerializedName("meterStatus_billID")
    public int meterStatusBillID;

    @SerializedName("meterStatus_avg_months")
    public int meterStatusAvgMonths;

    @SerializedName("meterStatus_avg_meterStatus")
    public String meterStatusAvgMeterStatus;

    @SerializedName("meterStatus_readingMandatory")
    public int meterStatusReadingMandatory;

    @SerializedName("meterStatus_photoReq")
    public int meterStatusPhotoReq;

    @SerializedName("meterStatus_high")
    public int meterStatusHigh;

    @SerializedName("meterStatus_low")
    public int meterStatusLow;

    /**
     * Has no arguments, so Gson and Realm can both create instances before filling the fields.
     */
    public MeterStatusModel() {
        // Only Realm's proxy subclasses pass this check; instances made with new skip the
        // injection and act as plain objects.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getMeterStatusId() {
        return meterStatusId;
    }

    /**
     * Setters assign the value with no checks, so any int, including a negative one, is kept as
     * given.
     */
    public void setMeterStatusId(int value) {
        this.meterStatusId = value;
    }

    public String getMeterStatusName() {
        return meterStatusName;
    }

    public void setMeterStatusName(String value) {
        this.meterStatusName = value;
    }

    public String getMeterStatusNameValue() {
        return meterStatusNameValue;
    }

    public void setMeterStatusNameValue(String value) {
        this.meterStatusNameValue = value;
    }

    public int getMeterStatusBillID() {
        return meterStatusBillID;
    }

    public void setMeterStatusBillID(int value) {
        this.meterStatusBillID = value;
    }

    public int getMeterStatusAvgMonths() {
        return meterStatusAvgMonths;
    }

    public void setMeterStatusAvgMonths(int value) {
        this.meterStatusAvgMonths = value;
    }

    public String getMeterStatusAvgMeterStatus() {
        return meterStatusAvgMeterStatus;
    }

    public void setMeterStatusAvgMeterStatus(String value) {
        this.meterStatusAvgMeterStatus = value;
    }

    public int getMeterStatusReadingMandatory() {
        return meterStatusReadingMandatory;
    }

    public void setMeterStatusReadingMandatory(int value) {
        this.meterStatusReadingMandatory = value;
    }

    public int getMeterStatusPhotoReq() {
        return meterStatusPhotoReq;
    }

    public void setMeterStatusPhotoReq(int value) {
        this.meterStatusPhotoReq = value;
    }

    public int getMeterStatusHigh() {
        return meterStatusHigh;
    }

    public void setMeterStatusHigh(int value) {
        this.meterStatusHigh = value;
    }

    public int getMeterStatusLow() {
        return meterStatusLow;
    }

    public void setMeterStatusLow(int value) {
        this.meterStatusLow = value;
    }

    /**
     * Returns the same value as getMeterStatusId, under the name other model types use.
     */
    public int getId() {
        return getMeterStatusId();
    }
}
