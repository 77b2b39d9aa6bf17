/*
 * Gson fills the nine fields from the reply keys; a numeric key missing from the reply leaves its
 * field 0 and a text key leaves it null. Each getter returns one field unchanged, and pairs of
 * getters share a field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One meter status of the MeterStatus reply (the keys of the MeterStatus columns), stored as a
 * MeterStatus. The code reads "<id>-<Name>"; the other values are the status's bill id, average
 * months and status, and its reading, photo and high/low flags. LoginActivity and
 * ActivityDownloadMaster read them under different getter names, given here side by side.
 */
public class MeterStatusDto {
    @SerializedName("meterStatus_id")
    public int id;
    @SerializedName("meterStatus_name_value")
    public String code;
    @SerializedName("meterStatus_billID")
    public int billId;
    @SerializedName("meterStatus_avg_months")
    public int avgMonths;
    @SerializedName("meterStatus_avg_meterStatus")
    public String avgMeterStatus;
    @SerializedName("meterStatus_readingMandatory")
    public int readingMandatory;
    @SerializedName("meterStatus_photoReq")
    public int photoReq;
    @SerializedName("meterStatus_high")
    public int high;
    @SerializedName("meterStatus_low")
    public int low;

    /**
     * getStatusId and getId both return the id; getStatusCode and getCode both return the code
     * text.
     */
    public int getStatusId() { return id; }
    public int getId() { return id; }
    public String getStatusCode() { return code; }
    public String getCode() { return code; }
    /**
     * getDescription returns the bill id and getShortName the average months, both as int.
     */
    public int getDescription() { return billId; }
    public int getShortName() { return avgMonths; }
    /**
     * getReadingRequired and getCategory both return the average meter status text.
     */
    public String getReadingRequired() { return avgMeterStatus; }
    public String getCategory() { return avgMeterStatus; }
    /**
     * getType and getFlag return readingMandatory; getRemarks returns photoReq.
     */
    public int getType() { return readingMandatory; }
    public int getFlag() { return readingMandatory; }
    public int getRemarks() { return photoReq; }
    /**
     * getAverageRequired and getSort return high; getBillingFlag and getActive return low.
     */
    public int getAverageRequired() { return high; }
    public int getSort() { return high; }
    public int getBillingFlag() { return low; }
    public int getActive() { return low; }
}
