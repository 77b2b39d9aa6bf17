/*
 * Gson fills thirty string fields from the reply keys named in the annotations. Each getter
 * returns one field, taken in declaration order, so a getter's name does not always match the key
 * it reads: getMeterNo returns the tariff key, getTariff the meterDigit key and getMobileNo the
 * pastReadingDate key. Any key missing from the reply makes its getter return null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One consumer of the ReReadingCons reply (the consumer record keys of ConsumerModel), stored as a
 * ConsumerModel. The getter names are those ReReadingFragment calls; each returns the value
 * stored at that place (getConsumerNo is "Null" when no re-reading is allocated).
 */
public class ReadingRecord {
    @SerializedName("consumerNo")
    public String consumerNo;
    @SerializedName("consumerName")
    public String consumerName;
    @SerializedName("RDRID")
    public String rdrId;
    @SerializedName("sequenceId")
    public String sequenceId;
    @SerializedName("PANO")
    public String pano;
    @SerializedName("DISCONNTAGID")
    public String disconnTagId;
    @SerializedName("tariff")
    public String tariff;
    @SerializedName("consumerAddress")
    public String consumerAddress;
    @SerializedName("GIS_BuildingId")
    public String gisBuildingId;
    @SerializedName("OLD_CONSUMER_NO")
    public String oldConsumerNo;
    @SerializedName("WARD")
    public String ward;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("meterNo")
    public String meterNo;
    @SerializedName("meterDigit")
    public String meterDigit;
    @SerializedName("pastReading")
    public String pastReading;
    @SerializedName("pastReadingDate")
    public String pastReadingDate;
    @SerializedName("pastMeterStatus")
    public String pastMeterStatus;
    @SerializedName("pastMeterConsumption")
    public String pastMeterConsumption;
    @SerializedName("billMonth")
    public String billMonth;
    @SerializedName("ML")
    public String ml;
    @SerializedName("CA")
    public String ca;
    @SerializedName("REGNO")
    public String regNo;
    @SerializedName("METER_LOCATION")
    public String meterLocation;
    @SerializedName("LAT")
    public String lat;
    @SerializedName("LON")
    public String lon;
    @SerializedName("OBSRV")
    public String obsrv;
    @SerializedName("CAT_ID")
    public String catId;
    @SerializedName("TARIFF_ID")
    public String tariffId;
    @SerializedName("CONNSIZE_ID")
    public String connSizeId;
    @SerializedName("FAULTY_TAG")
    public String faultyTag;

    /**
     * getConsumerNo and getConsumerName read the key their names suggest; the getters after them
     * pair with the fields in the same order as declared.
     */
    public String getConsumerNo() { return consumerNo; }
    public String getConsumerName() { return consumerName; }
    /**
     * getBillingUnit returns RDRID, getCategory returns sequenceId, getAddress returns PANO and
     * getMeterLocation returns DISCONNTAGID.
     */
    public String getBillingUnit() { return rdrId; }
    public String getCategory() { return sequenceId; }
    public String getAddress() { return pano; }
    public String getMeterLocation() { return disconnTagId; }
    /**
     * getMeterNo returns the tariff key and getConnectionType returns the consumerAddress key.
     */
    public String getMeterNo() { return tariff; }
    public String getConnectionType() { return consumerAddress; }
    /**
     * getAreaCode returns GIS_BuildingId and getLastReadDate returns OLD_CONSUMER_NO.
     */
    public String getAreaCode() { return gisBuildingId; }
    public String getLastReadDate() { return oldConsumerNo; }
    /**
     * getMeterStatus returns WARD, getLastReading returns mobileNo and getLastReadingStatus
     * returns meterNo.
     */
    public String getMeterStatus() { return ward; }
    public String getLastReading() { return mobileNo; }
    public String getLastReadingStatus() { return meterNo; }
    /**
     * getTariff returns meterDigit and getMeterDia returns pastReading.
     */
    public String getTariff() { return meterDigit; }
    public String getMeterDia() { return pastReading; }
    /**
     * getMobileNo returns pastReadingDate, getSubDivision returns pastMeterStatus and getSequence
     * returns pastMeterConsumption.
     */
    public String getMobileNo() { return pastReadingDate; }
    public String getSubDivision() { return pastMeterStatus; }
    public String getSequence() { return pastMeterConsumption; }
    /**
     * getAllocationId returns billMonth, and getZone, getWard and getRoute return ML, CA and
     * REGNO.
     */
    public String getAllocationId() { return billMonth; }
    public String getZone() { return ml; }
    public String getWard() { return ca; }
    public String getRoute() { return regNo; }
    /**
     * getPropertyNo returns METER_LOCATION, and getMeterMake and getMeterType return the LAT and
     * LON text.
     */
    public String getPropertyNo() { return meterLocation; }
    public String getMeterMake() { return lat; }
    public String getMeterType() { return lon; }
    /**
     * getReReadingReason returns OBSRV, getAverageConsumption CAT_ID, getBillMonth TARIFF_ID,
     * getBookNo CONNSIZE_ID and getMeterSealNo FAULTY_TAG.
     */
    public String getReReadingReason() { return obsrv; }
    public String getAverageConsumption() { return catId; }
    public String getBillMonth() { return tariffId; }
    public String getBookNo() { return connSizeId; }
    public String getMeterSealNo() { return faultyTag; }
}
