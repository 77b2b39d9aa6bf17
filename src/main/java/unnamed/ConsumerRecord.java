/*
 * Maps one consumer object of the bill-distribution download by its upper-case keys into public
 * String fields. Every value is kept as text, even numeric ones such as the sequence id and the
 * coordinates. The getters expose these fields under the adapter's names, one getter per field in
 * declaration order, so a consumer can be copied across without parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One consumer of the DownloadConsumersForBillDist reply, stored as an AllocatedConsumer. The
 * getter names are those AllocatedBillAdapter calls; each returns the value stored at that place
 * (getBillId is the service number, "null" for no consumer; getRdrId is the integer sequence id).
 */
public class ConsumerRecord {
    @SerializedName("SRVNO")
    public String srvNo;
    @SerializedName("NAME")
    public String name;
    @SerializedName("RDRID")
    public String rdrId;
    /**
     * Kept as text, so getRdrId returns the sequence id unparsed and any caller that needs a
     * number must convert it.
     */
    @SerializedName("SEQUENCEID")
    public String sequenceId;
    @SerializedName("ADDRESS")
    public String address;
    @SerializedName("GIS_BUILDING_ID")
    public String gisBuildingId;
    @SerializedName("MOBILENO")
    public String mobileNo;
    @SerializedName("METER_NO")
    public String meterNo;
    @SerializedName("BILLMONTH")
    public String billMonth;
    /**
     * This is the only camel-case key here. Gson matches keys by exact spelling, so it must stay
     * as written.
     */
    @SerializedName("wardName")
    public String wardName;
    @SerializedName("ISDELIEVERED")
    public String isDelivered;
    @SerializedName("LATITUDE")
    public String latitude;
    @SerializedName("LONGITUDE")
    public String longitude;

    public String getBillId() { return srvNo; }
    public String getConsumerNo() { return name; }
    public String getEmpCode() { return rdrId; }
    public String getRdrId() { return sequenceId; }
    public String getConsumerName() { return address; }
    public String getMeterNo() { return gisBuildingId; }
    public String getFinalCpg() { return mobileNo; }
    public String getOldPg() { return meterNo; }
    public String getTag() { return billMonth; }
    public String getDutyTag() { return wardName; }
    public String getOcatId() { return isDelivered; }
    public String getTime() { return latitude; }
    public String getReader() { return longitude; }
}
