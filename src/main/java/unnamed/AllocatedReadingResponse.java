/*
 * Receives one reading allocation from the server through Gson, whose keys mix cases: upper-case
 * for RDRID, MRC, LOT and the name, cut-off, OBSRV and BILLCAL fields, and lower-case for zone,
 * ward, billMonth and the other plain values. The getters pair one-to-one with the fields in
 * declaration order, from getConsumerNo for rdrId to getRegionCode for billCal.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One reading allocation of the AllocatedReadings reply, stored as an AllocatedReadingModel. The
 * getter names are those AllocatedReadingsFragment calls; each returns the allocation value stored
 * at that place (getMeterNo is the bill month, "NULL" when nothing is allocated).
 */
public class AllocatedReadingResponse {
    @SerializedName("RDRID")
    public String rdrId;
    @SerializedName("zone")
    public String zone;
    @SerializedName("ward")
    public String ward;
    @SerializedName("billMonth")
    public String billMonth;
    @SerializedName("MRC")
    public String mrc;
    @SerializedName("LOT")
    public String lot;
    @SerializedName("totalConsumers")
    public String totalConsumers;
    @SerializedName("readerName")
    public String readerName;
    @SerializedName("fromDate")
    public String fromDate;
    @SerializedName("toDate")
    public String toDate;
    @SerializedName("ZONENAME")
    public String zoneName;
    @SerializedName("WARDNAME")
    public String wardName;
    @SerializedName("MRCNAME")
    public String mrcName;
    @SerializedName("LOTNAME")
    public String lotName;
    @SerializedName("CUTOFFDATE")
    public String cutOffDate;
    @SerializedName("OBSRV")
    public String obsrv;
    @SerializedName("BILLCAL")
    public String billCal;

    public String getConsumerNo() { return rdrId; }
    public String getConsumerName() { return zone; }
    public String getMobileNo() { return ward; }
    public String getMeterNo() { return billMonth; }
    public String getTariff() { return mrc; }
    public String getBuildingId() { return lot; }
    /**
     * getMeterStatus returns totalConsumers as sent, so the value is a String.
     */
    public String getMeterStatus() { return totalConsumers; }
    public String getPastReading() { return readerName; }
    public String getPastReadingDate() { return fromDate; }
    public String getPastConsumption() { return toDate; }
    public String getRdrid() { return zoneName; }
    /**
     * getMeterDigit returns wardName and getSequenceId returns mrcName; both values are text.
     */
    public String getMeterDigit() { return wardName; }
    public String getSequenceId() { return mrcName; }
    public String getAddress() { return lotName; }
    /**
     * getCircleCode, getSectionCode and getRegionCode return cutOffDate, obsrv and billCal
     * respectively.
     */
    public String getCircleCode() { return cutOffDate; }
    public String getSectionCode() { return obsrv; }
    public String getRegionCode() { return billCal; }
}
