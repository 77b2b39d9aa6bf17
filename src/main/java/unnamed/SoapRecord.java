/*
 * Holds one consumer entry of a Gson-parsed server reply as public string fields, each bound to
 * its JSON key by @SerializedName, and exposes them through two getter sets that read the same
 * fields under different names. Nothing is parsed or checked here: every value stays the raw
 * string the reply held, so numbers, coordinates and dates are converted, if at all, by the
 * callers. The getters only read, and the fields are public, so anything holding the record can
 * overwrite a value before a getter is called.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One consumer of the DownloadConsumers reply (the consumer record keys of ConsumerModel). The
 * consumer search screens read it by meaning (getConsumerName, getTariff, getLatitude...); the
 * bulk download (AllocatedWorkAdapter) reads the other getters, each returning the value stored at
 * that place of ConsumerModel, and five of these through ConsumerRow.AllocatedRecord. A consumer
 * the server doesn't know has consumerNo and consumerName "null". address is the short address;
 * decimalPlaces, serviceType and meterUnit are read by the search screens only.
 */
public class SoapRecord {
    /**
     * Gson matches these keys exactly, case included, so RDRID, PANO and the other upper-case keys
     * must stay as the server spells them; a key missing from the reply leaves its field null.
     */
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
    @SerializedName("address")
    public String address;
    @SerializedName("GIS_BuildingId")
    public String gisBuildingId;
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
    /**
     * Gson builds the record through its no-arg constructor, so this initializer runs first and
     * the value stays "0" when the reply leaves the key out; every other field has no initializer
     * and stays null instead.
     */
    @SerializedName("decimalPlaces")
    public String decimalPlaces = "0";
    @SerializedName("serviceType")
    public String serviceType;
    @SerializedName("meterUnit")
    public String meterUnit;

    // Consumer search (ConsumerReadingActivity, ConsumerReadingActivityDemo)
    public String getConsumerNo() { return consumerNo; }
    public String getConsumerName() { return consumerName; }
    public String getMobileNo() { return mobileNo; }
    public String getAddress() { return address; }
    /**
     * Several search getters are aliases of one field: gisBuildingId has two, meterNo two,
     * meterDigit three and pastMeterConsumption two, so a screen gets the same value whichever
     * name it calls, and repointing one alias leaves the others unchanged.
     */
    public String getBuildingId() { return gisBuildingId; }
    public String getGisbId() { return gisBuildingId; }
    public String getTariff() { return tariff; }
    public String getMeterNo() { return meterNo; }
    public String getMeterSerialNo() { return meterNo; }
    public String getDigits() { return meterDigit; }
    public String getMeterDigitCount() { return meterDigit; }
    public String getMaxReadingLength() { return meterDigit; }
    public String getPastReading() { return pastReading; }
    public String getPreviousReading() { return pastMeterConsumption; }
    public String getPreviousConsumption() { return pastMeterConsumption; }
    public String getPastReadingDate() { return pastReadingDate; }
    public String getLatitude() { return lat; }
    public String getLongitude() { return lon; }
    public String getObservationCode() { return obsrv; }
    public String getSequenceNo() { return sequenceId; }
    public String getWardName() { return ward; }
    public String getPropertyAssessmentNo() { return pano; }
    public String getMeterLocationName() { return meterLocation; }
    public String getMeterStatus() { return pastMeterStatus; }
    public String getBillTotal() { return catId; }
    public String getBillTariffCode() { return tariffId; }
    public String getBillConnectionSize() { return connSizeId; }
    public String getBillMonth() { return billMonth; }
    public String getDecimalPlaces() { return decimalPlaces; }
    public String getServiceType() { return serviceType; }
    public String getMeterUnit() { return meterUnit; }

    // Bulk download (AllocatedWorkAdapter)
    public String getConsumerNumber() { return consumerNo; }
    /**
     * The getters from getConsumerNumber on follow the fields' declaration order, leaving out only
     * sequenceId, pano, tariff, address, billMonth, decimalPlaces, serviceType and meterUnit; a
     * name such as getMeterNumber therefore returns the field at its place, here consumerName, and
     * pointing it at another field moves a different value into that place of the download.
     */
    public String getMeterNumber() { return consumerName; }
    public String getMeterReading() { return rdrId; }
    public String getMeterDigits() { return disconnTagId; }
    public String getAccountNumber() { return consumerAddress; }
    public String getGroupNote() { return gisBuildingId; }
    public String getDue() { return ward; }
    public String getOldAccountNumber() { return mobileNo; }
    public String getOverdue() { return meterNo; }
    public String getRereadingStatus() { return meterDigit; }
    public String getCategoryId() { return pastReading; }
    public String getMaxRead() { return pastReadingDate; }
    public String getMinRead() { return pastMeterStatus; }
    public String getConsumerId() { return pastMeterConsumption; }
    public String getPrintId() { return ml; }
    public String getCircleName() { return ca; }
    public String getTariffId() { return regNo; }
    public String getMeterType() { return meterLocation; }
    public String getMigrationId() { return lat; }
    public String getMeterInspectorName() { return lon; }
    public String getBillType() { return obsrv; }
    public String getLotName() { return catId; }
    public String getMrName() { return tariffId; }
    public String getPhoneNo() { return connSizeId; }
}
