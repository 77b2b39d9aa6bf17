package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One bill-distribution allocation of the AllocatedBillToDist reply (the keys of
 * AllocatedBillModel), stored as an AllocatedBillDistributionModel. The getter names are those
 * AllocatedBillFragment calls; each returns the value stored at that place (getConsumerNo is the
 * bill month, "NULL" when nothing is allocated).
 */
public class BillResponse2 {
    @SerializedName("RDRID")
    public String rdrId;
    @SerializedName("ZONE")
    public String zone;
    @SerializedName("ZONENAME")
    public String zoneName;
    @SerializedName("WARD")
    public String ward;
    @SerializedName("WARDNAME")
    public String wardName;
    @SerializedName("MRC")
    public String mrc;
    @SerializedName("MRCNAME")
    public String mrcName;
    @SerializedName("LOT")
    public String lot;
    @SerializedName("LOTNAME")
    public String lotName;
    @SerializedName("BILLMONTH")
    public String billMonth;
    @SerializedName("TOTAL_COUNTS")
    public String totalCounts;
    @SerializedName("READER_NAME")
    public String readerName;
    @SerializedName("DDD")
    public String ddd;
    @SerializedName("fromDate")
    public String fromDate;
    @SerializedName("toDate")
    public String toDate;
    @SerializedName("status")
    public String status;

    public String getBillNo() { return rdrId; }
    public String getZoneId() { return zone; }
    public String getZoneName() { return zoneName; }
    public String getWardId() { return ward; }
    public String getWardName() { return wardName; }
    public String getLotId() { return mrc; }
    public String getLotName() { return mrcName; }
    public String getMrcId() { return lot; }
    public String getMrcName() { return lotName; }
    public String getConsumerNo() { return billMonth; }
    public String getConsumerName() { return totalCounts; }
    public String getAddress() { return readerName; }
    public String getBillAmount() { return ddd; }
    public String getBillDate() { return fromDate; }
    public String getDueDate() { return toDate; }
    public String getMeterNo() { return status; }
}
