/*
 * Holds one consumer's record with its meter and reading data. The record can be filled in three
 * ways: by Gson from JSON through the @SerializedName keys, by the Parcel constructor, or by the
 * all-values constructor. writeToParcel and the Parcel constructor must walk the 40 declared
 * fields in the same order, each as the same int or String type, and CREATOR is how Android
 * rebuilds an instance from a Parcel. Every constructor first calls injectContext when the runtime
 * object is a ModelProxy. The ...Value methods and the aliases at the end only forward to the
 * plain getters, so overriding one getter changes every name that reaches it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are public as well as reachable through getters and setters. Code that writes a field
 * directly skips any setter a subclass overrides, while both value-taking constructors always go
 * through the setters.
 */
public class ConsumerModel extends BaseModel implements Parcelable , ConsumerContract {

    @SerializedName("id")
    public int id;
    @SerializedName("consumerNo")
    public String consumerNo;

    @SerializedName("consumerName")
    public String consumerName;

    /**
     * The key is the capitalised RDRID; a JSON key spelled rdrId would not fill this field.
     */
    @SerializedName("RDRID")
    public String rdrId;

    @SerializedName("empCode")
    public String empCode;

    @SerializedName("sequenceId")
    public int sequenceId;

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

    /**
     * Filled from the key WARD, not from wardName.
     */
    @SerializedName("WARD")
    public String wardName;

    @SerializedName("mobileNo")
    public String mobileNo;

    @SerializedName("meterNo")
    public String meterNo;

    /**
     * The int fields accept only values that convert to a whole int; a JSON value such as 12.5
     * makes Gson fail the parse rather than round it.
     */
    @SerializedName("meterDigit")
    public int meterDigit;

    @SerializedName("meterReading")
    public int meterReading;

    @SerializedName("pastReading")
    public int pastReading;

    /**
     * Kept as the text received; nothing in this class parses or checks the date.
     */
    @SerializedName("pastReadingDate")
    public String pastReadingDate;

    @SerializedName("pastMeterStatus")
    public String pastMeterStatus;

    @SerializedName("pastMeterConsumption")
    public int pastMeterConsumption;

    /**
     * Held as a plain int with no range check, so any value from the JSON or a caller is stored as
     * given.
     */
    @SerializedName("billMonth")
    public int billMonth;

    @SerializedName("meterStatusId")
    public int meterStatusId;

    @SerializedName("readingStatus")
    public int readingStatus;

    @SerializedName("newConsumerStatus")
    public int newConsumerStatus;

    @SerializedName("rereadingStatus")
    public int rereadingStatus;

    @SerializedName("locationStatus")
    public int locationStatus;

    @SerializedName("uploadedStatus")
    public int uploadedStatus;

    @SerializedName("allocatedRereading")
    public int allocatedRereading;

    @SerializedName("ML")
    public String ml;

    @SerializedName("CA")
    public String ca;

    @SerializedName("REGNO")
    public String regNo;

    @SerializedName("METER_LOCATION")
    public String meterLocation;

    /**
     * Latitude and longitude stay as strings, so a caller that needs numbers must parse them and
     * cope with null when the key was absent.
     */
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
     * The last declared field, and also last in the parcel layout, both constructors and toString;
     * appending a new field after it in all of these keeps the orders easy to mirror.
     */
    @SerializedName("FAULTY_TAG")
    public String faultyTag;

    /**
     * Gson calls this no-argument constructor when it builds an instance from JSON, then sets the
     * fields by reflection without calling the setters. As a result, injectContext runs before any
     * JSON value is stored.
     */
    public ConsumerModel() {
        // The test is on the runtime type, so it passes only for a subclass that implements
        // ModelProxy; a plain ConsumerModel skips the call.
        if (this instanceof ModelProxy) {
            ((ModelProxy) this).injectContext();
        }
    }

    /**
     * Reads 40 values, 14 with readInt and 26 with readString, in exactly the order writeToParcel
     * wrote them. A Parcel holds no field names, so inserting, dropping or moving a value in only
     * one of the two methods shifts every later read. For example, an int added after id on the
     * writing side would be taken up by setConsumerNo, and every later field would be read from
     * the wrong position.
     */
    public ConsumerModel(Parcel in) {
        if (this instanceof ModelProxy) {
            ((ModelProxy) this).injectContext();
        }
        // Values go through the setters, so a subclass override of a setter also sees them. These
        // calls run before the subclass's own field initializers, which Java runs only after this
        // constructor returns.
        setId(in.readInt());
        setConsumerNo(in.readString());
        setConsumerName(in.readString());
        setRdrId(in.readString());
        setEmpCode(in.readString());
        setSequenceId(in.readInt());
        setPano(in.readString());
        setDisconnTagId(in.readString());
        setTariff(in.readString());
        setConsumerAddress(in.readString());
        setGisBuildingId(in.readString());
        setOldConsumerNo(in.readString());
        setWardName(in.readString());
        setMobileNo(in.readString());
        setMeterNo(in.readString());
        setMeterDigit(in.readInt());
        // meterReading is read before pastReading, matching the write order; swapping these two
        // lines would still compile and run but would exchange the two readings.
        setMeterReading(in.readInt());
        setPastReading(in.readInt());
        setPastReadingDate(in.readString());
        setPastMeterStatus(in.readString());
        setPastMeterConsumption(in.readInt());
        setBillMonth(in.readInt());
        setMeterStatusId(in.readInt());
        setReadingStatus(in.readInt());
        setNewConsumerStatus(in.readInt());
        setRereadingStatus(in.readInt());
        setLocationStatus(in.readInt());
        setUploadedStatus(in.readInt());
        setAllocatedRereading(in.readInt());
        setMl(in.readString());
        setCa(in.readString());
        setRegNo(in.readString());
        setMeterLocation(in.readString());
        setLat(in.readString());
        setLon(in.readString());
        setObsrv(in.readString());
        setCatId(in.readString());
        setTariffId(in.readString());
        setConnSizeId(in.readString());
        setFaultyTag(in.readString());
    }

    /**
     * Parameters follow the parcel layout order. Neighbouring arguments of the same type can be
     * swapped without a compile error: passing consumerName where consumerNo is expected compiles
     * and stores each in the other's field.
     */
    public ConsumerModel(int id, String consumerNo, String consumerName, String rdrId, String empCode, int sequenceId, String pano, String disconnTagId, String tariff,
                         String consumerAddress, String gisBuildingId, String oldConsumerNo, String wardName, String mobileNo,
                         String meterNo, int meterDigit, int meterReading, int pastReading, String pastReadingDate, String pastMeterStatus,
                         int pastMeterConsumption, int billMonth, int meterStatusId, int readingStatus, int newConsumerStatus,
                         int rereadingStatus, int locationStatus, int uploadedStatus, int allocatedRereading, String ml,
                         String ca, String regNo, String meterLocation, String lat, String lon, String obsrv, String catId, String tariffId,
                         String connSizeId, String faultyTag) {
        if (this instanceof ModelProxy) {
            ((ModelProxy) this).injectContext();
        }
        setId(id);
        setConsumerNo(consumerNo);
        setConsumerName(consumerName);
        setRdrId(rdrId);
        setEmpCode(empCode);
        setSequenceId(sequenceId);
        setPano(pano);
        setDisconnTagId(disconnTagId);
        setTariff(tariff);
        setConsumerAddress(consumerAddress);
        setGisBuildingId(gisBuildingId);
        setOldConsumerNo(oldConsumerNo);
        setWardName(wardName);
        setMobileNo(mobileNo);
        setMeterNo(meterNo);
        setMeterDigit(meterDigit);
        setMeterReading(meterReading);
        setPastReading(pastReading);
        setPastReadingDate(pastReadingDate);
        setPastMeterStatus(pastMeterStatus);
        setPastMeterConsumption(pastMeterConsumption);
        setBillMonth(billMonth);
        setMeterStatusId(meterStatusId);
        setReadingStatus(readingStatus);
        setNewConsumerStatus(newConsumerStatus);
        setRereadingStatus(rereadingStatus);
        setLocationStatus(locationStatus);
        setUploadedStatus(uploadedStatus);
        setAllocatedRereading(allocatedRereading);
        setMl(ml);
        setCa(ca);
        setRegNo(regNo);
        setMeterLocation(meterLocation);
        setLat(lat);
        setLon(lon);
        setObsrv(obsrv);
        setCatId(catId);
        setTariffId(tariffId);
        setConnSizeId(connSizeId);
        setFaultyTag(faultyTag);

    }

    /**
     * Android finds this public static field by the name CREATOR when it unmarshals the class, so
     * it must keep that name. createFromParcel hands the whole Parcel to the reading constructor.
     */
    public static final Creator<ConsumerModel> CREATOR = new Creator<ConsumerModel>() {
        @Override
        public ConsumerModel createFromParcel(Parcel in) {
            // A new object is built on each call, so two reads of the same data give separate
            // instances.
            return new ConsumerModel(in);
        }

        @Override
        public ConsumerModel[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new ConsumerModel[size];
        }
    };

    @Override
    public String toString() {
        // Builds the text through the getters, so subclass overrides show in it. Labels mix Java
        // names and JSON keys, the prefix reads ConsumersModel, and each String value is wrapped
        // in single quotes, so a null consumerNo prints as consumerNo='null'.
        return "ConsumersModel{" +
                "id=" + getId() +
                ", consumerNo='" + getConsumerNo() + '\'' +
                ", consumerName='" + getConsumerName() + '\'' +
                ", RDRID='" + getRdrId() + '\'' +
                ", empCode='" + getEmpCode() + '\'' +
                ", sequenceId=" + getSequenceId() +
                ", pano='" + getPano() + '\'' +
                ", DISCONNTAGID='" + getDisconnTagId() + '\'' +
                ", tariff='" + getTariff() + '\'' +
                ", consumerAddress='" + getConsumerAddress() + '\'' +
                ", GIS_BuildingId='" + getGisBuildingId() + '\'' +
                ", OLD_CONSUMER_NO='" + getOldConsumerNo() + '\'' +
                ", wardName='" + getWardName() + '\'' +
                ", mobileNo='" + getMobileNo() + '\'' +
                ", meterNo='" + getMeterNo() + '\'' +
                ", meterDigit=" + getMeterDigit() +
                ", meterReading=" + getMeterReading() +
                ", pastReading=" + getPastReading() +
                ", pastReadingDate='" + getPastReadingDate() + '\'' +
                ", pastMeterStatus='" + getPastMeterStatus() + '\'' +
                ", pastMeterConsumption=" + getPastMeterConsumption() +
                ", billMonth=" + getBillMonth() +
                ", meterStatusId=" + getMeterStatusId() +
                ", readingStatus=" + getReadingStatus() +
                ", newConsumerStatus=" + getNewConsumerStatus() +
                ", rereadingStatus=" + getRereadingStatus() +
                ", locationStatus=" + getLocationStatus() +
                ", uploadedStatus=" + getUploadedStatus() +
                ", allocatedRereading=" + getAllocatedRereading() +
                ", ML='" + getMl() + '\'' +
                ", CA='" + getCa() + '\'' +
                ", REGNO='" + getRegNo() + '\'' +
                ", METER_LOCATION='" + getMeterLocation() + '\'' +
                ", LAT='" + getLat() + '\'' +
                ", LON='" + getLon() + '\'' +
                ", OBSRV='" + getObsrv() + '\'' +
                ", CAT_ID='" + getCatId() + '\'' +
                ", TARIFF_ID='" + getTariffId() + '\'' +
                ", CONNSIZE_ID='" + getConnSizeId() + '\'' +
                ", FAULTY_TAG='" + getFaultyTag() + '\'' +
                '}';
    }

    // Getters and Setters
    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each ...Value getter, and each alias at the end, returns through the plain getter rather
     * than the field. Overriding getId in a subclass therefore also changes getIdValue,
     * getConsumerId and the id in toString and writeToParcel.
     */
    public int getIdValue() {
        return getId();
    }

    @Override
    public String getConsumerNo() {
        return consumerNo;
    }

    public void setConsumerNo(String consumerNo) {
        this.consumerNo = consumerNo;
    }

    public String getConsumerNoValue() {
        return getConsumerNo();
    }

    @Override
    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerNameValue() {
        return getConsumerName();
    }

    @Override
    public String getRdrId() {
        return rdrId;
    }

    public void setRdrId(String rdrId) {
        this.rdrId = rdrId;
    }

    public String getRdrIdValue() {
        return getRdrId();
    }

    @Override
    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    @Override
    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public int getSequenceIdValue() {
        return getSequenceId();
    }

    /**
     * Placed among the sequenceId methods, but it returns oldConsumerNo through getOldConsumerNo.
     */
    public String getOldConsumerNoValue() {
        return getOldConsumerNo();
    }

    @Override
    public String getPano() {
        return pano;
    }

    public void setPano(String pano) {
        this.pano = pano;
    }

    public String getPanoValue() {
        return getPano();
    }

    @Override
    public String getDisconnTagId() {
        return disconnTagId;
    }

    public void setDisconnTagId(String disconnTagId) {
        this.disconnTagId = disconnTagId;
    }

    public String getDisconnTagIdValue() {
        return getDisconnTagId();
    }

    @Override
    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }

    public String getTariffValue() {
        return getTariff();
    }

    @Override
    public String getConsumerAddress() {
        return consumerAddress;
    }

    public void setConsumerAddress(String consumerAddress) {
        this.consumerAddress = consumerAddress;
    }

    public String getConsumerAddressValue() {
        return getConsumerAddress();
    }

    @Override
    public String getGisBuildingId() {
        return gisBuildingId;
    }

    public void setGisBuildingId(String gisBuildingId) {
        this.gisBuildingId = gisBuildingId;
    }

    public String getGisBuildingIdValue() {
        return getGisBuildingId();
    }

    @Override
    public String getOldConsumerNo() {
        return oldConsumerNo;
    }

    public void setOldConsumerNo(String oldConsumerNo) {
        this.oldConsumerNo = oldConsumerNo;
    }

    @Override
    public String getWardName() {
        return wardName;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public String getWardNameValue() {
        return getWardName();
    }

    @Override
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNoValue() {
        return getMobileNo();
    }

    @Override
    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String meterNo) {
        this.meterNo = meterNo;
    }

    public String getMeterNoValue() {
        return getMeterNo();
    }

    @Override
    public int getMeterDigit() {
        return meterDigit;
    }

    public void setMeterDigit(int meterDigit) {
        this.meterDigit = meterDigit;
    }

    public int getMeterDigitValue() {
        return getMeterDigit();
    }

    @Override
    public int getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(int meterReading) {
        this.meterReading = meterReading;
    }

    @Override
    public int getPastReading() {
        return pastReading;
    }

    public void setPastReading(int pastReading) {
        this.pastReading = pastReading;
    }

    public int getPastReadingValue() {
        return getPastReading();
    }

    @Override
    public String getPastReadingDate() {
        return pastReadingDate;
    }

    public void setPastReadingDate(String pastReadingDate) {
        this.pastReadingDate = pastReadingDate;
    }

    public String getPastReadingDateValue() {
        return getPastReadingDate();
    }

    @Override
    public String getPastMeterStatus() {
        return pastMeterStatus;
    }

    public void setPastMeterStatus(String pastMeterStatus) { this.pastMeterStatus = pastMeterStatus;
    }

    public String getPastMeterStatusValue() {
        return getPastMeterStatus();
    }

    @Override
    public int getPastMeterConsumption() {
        return pastMeterConsumption;
    }

    public void setPastMeterConsumption(int pastMeterConsumption) {
        this.pastMeterConsumption = pastMeterConsumption;
    }

    public int getPastMeterConsumptionValue() {
        return getPastMeterConsumption();
    }

    @Override
    public int getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(int billMonth) {
        this.billMonth = billMonth;
    }

    public int getBillMonthValue() {
        return getBillMonth();
    }

    @Override
    public int getMeterStatusId() {
        return meterStatusId;
    }

    public void setMeterStatusId(int meterStatusId) {
        this.meterStatusId = meterStatusId;
    }

    @Override
    public int getReadingStatus() {
        return readingStatus;
    }

    public void setReadingStatus(int readingStatus) {
        this.readingStatus = readingStatus;
    }

    public int getReadingStatusValue() {
        return getReadingStatus();
    }

    /**
     * Setter counterparts of this kind exist only for readingStatus, newConsumerStatus,
     * rereadingStatus and locationStatus. Each forwards to the plain setter, so overriding that
     * setter covers both names.
     */
    public void setReadingStatusValue(int readingStatus) {
        setReadingStatus(readingStatus);
    }

    @Override
    public int getNewConsumerStatus() {
        return newConsumerStatus;
    }

    public void setNewConsumerStatus(int newConsumerStatus) {
        this.newConsumerStatus = newConsumerStatus;
    }

    public void setNewConsumerStatusValue(int newConsumerStatus) {
        setNewConsumerStatus(newConsumerStatus);
    }

    @Override
    public int getRereadingStatus() {
        return rereadingStatus;
    }

    public void setRereadingStatus(int rereadingStatus) {
        this.rereadingStatus = rereadingStatus;
    }

    public void setRereadingStatusValue(int rereadingStatus) {
        setRereadingStatus(rereadingStatus);
    }

    @Override
    public int getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setLocationStatusValue(int locationStatus) {
        setLocationStatus(locationStatus);
    }

    @Override
    public int getUploadedStatus() {
        return uploadedStatus;
    }

    /**
     * uploadedStatus has only the plain getter and setter; no ...Value form or alias reads it.
     */
    public void setUploadedStatus(int uploadedStatus) {
        this.uploadedStatus = uploadedStatus;
    }

    @Override
    public int getAllocatedRereading() {
        return allocatedRereading;
    }

    public void setAllocatedRereading(int allocatedRereading) {
        this.allocatedRereading = allocatedRereading;
    }

    @Override
    public String getMl() {
        return ml;
    }

    public void setMl(String ml) {
        this.ml = ml;
    }

    @Override
    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    @Override
    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getRegNoValue() {
        return getRegNo();
    }

    @Override
    public String getMeterLocation() {
        return meterLocation;
    }

    public void setMeterLocation(String meterLocation) {
        this.meterLocation = meterLocation;
    }

    public String getMeterLocationValue() {
        return getMeterLocation();
    }

    @Override
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLatValue() {
        return getLat();
    }

    @Override
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLonValue() {
        return getLon();
    }

    @Override
    public String getObsrv() {
        return obsrv;
    }

    public void setObsrv(String obsrv) {
        this.obsrv = obsrv;
    }

    public String getObsrvValue() {
        return getObsrv();
    }

    @Override
    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatIdValue() {
        return getCatId();
    }

    @Override
    public String getTariffId() {
        return tariffId;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }

    public String getTariffIdValue() {
        return getTariffId();
    }

    @Override
    public String getConnSizeId() {
        return connSizeId;
    }

    public void setConnSizeId(String connSizeId) {
        this.connSizeId = connSizeId;
    }

    public String getConnSizeIdValue() {
        return getConnSizeId();
    }

    @Override
    public String getFaultyTag() {
        return faultyTag;
    }

    public void setFaultyTag(String faultyTag) {
        this.faultyTag = faultyTag;
    }

    public String getFaultyTagValue() {
        return getFaultyTag();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written below is a file descriptor, so the
        // CONTENTS_FILE_DESCRIPTOR bit stays clear.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads back; keep the two lists in
        // step, int for int and String for String.
        dest.writeInt(getId());
        dest.writeString(getConsumerNo());
        dest.writeString(getConsumerName());
        dest.writeString(getRdrId());
        dest.writeString(getEmpCode());
        dest.writeInt(getSequenceId());
        dest.writeString(getPano());
        dest.writeString(getDisconnTagId());
        dest.writeString(getTariff());
        dest.writeString(getConsumerAddress());
        dest.writeString(getGisBuildingId());
        dest.writeString(getOldConsumerNo());
        dest.writeString(getWardName());
        dest.writeString(getMobileNo());
        dest.writeString(getMeterNo());
        dest.writeInt(getMeterDigit());
        dest.writeInt(getMeterReading());
        dest.writeInt(getPastReading());
        dest.writeString(getPastReadingDate());
        dest.writeString((getPastMeterStatus()));
        dest.writeInt(getPastMeterConsumption());
        dest.writeInt(getBillMonth());
        dest.writeInt(getMeterStatusId());
        dest.writeInt(getReadingStatus());
        dest.writeInt(getNewConsumerStatus());
        dest.writeInt(getRereadingStatus());
        dest.writeInt(getLocationStatus());
        dest.writeInt(getUploadedStatus());
        // allocatedRereading is the last int; the 11 values after it are all strings, as on the
        // reading side.
        dest.writeInt(getAllocatedRereading());
        dest.writeString(getMl());
        dest.writeString(getCa());
        dest.writeString(getRegNo());
        dest.writeString(getMeterLocation());
        dest.writeString(getLat());
        dest.writeString(getLon());
        dest.writeString(getObsrv());
        dest.writeString(getCatId());
        dest.writeString(getTariffId());
        dest.writeString(getConnSizeId());
        dest.writeString(getFaultyTag());
    }

    // The names under which the reading, map and list screens read the fields. Where a screen
    // copies the value into a DataReadingModel, it is the field stored at that place.

    public String getAddress() {
        // Several aliases below share one field, so a single setter changes more than one screen
        // value. setConsumerAddress feeds getAddress and getAddressValue, and setRdrId feeds
        // getAllocation, getLandmark and getMeterSize.
        return getConsumerAddress();
    }

    public String getAddressValue() {
        return getConsumerAddress();
    }

    public String getAllocation() {
        return getRdrId();
    }

    public String getAllocationId() {
        // getAllocationId gives meterNo, while getAllocation gives rdrId.
        return getMeterNo();
    }

    public String getBillConnectionSize() {
        // getBillConnectionSize returns connSizeId.
        return getConnSizeId();
    }

    public String getBillTariffCode() {
        return getTariffId();
    }

    public String getBillTotal() {
        // Both getBillTotal and getCategory return catId, as a String.
        return getCatId();
    }

    public String getBuildingId() {
        return getGisBuildingId();
    }

    public String getBuildingIdValue() {
        // getBuildingId and getBuildingIdValue both return gisBuildingId.
        return getGisBuildingId();
    }

    public String getCategory() {
        return getCatId();
    }

    public int getConsumerId() {
        // getConsumerId returns the int id, the same value as getIdValue.
        return getId();
    }

    public String getConsumerNumber() {
        return getConsumerNo();
    }

    public int getDecimalPlaces() {
        // getDecimalPlaces and getSerialNo both return sequenceId, so changing the sequence
        // changes both.
        return getSequenceId();
    }

    public int getDigits() {
        // getDigits and getMaxReadingLength both return meterDigit.
        return getMeterDigit();
    }

    public String getGps() {
        // getGps returns gisBuildingId, the same value as getBuildingId; the coordinates come from
        // getLatitude and getLongitude.
        return getGisBuildingId();
    }

    public String getLandmark() {
        return getRdrId();
    }

    public int getLastDigits() {
        // getLastDigits returns billMonth.
        return getBillMonth();
    }

    public String getLatitude() {
        // getLatitude and getLongitude return lat and lon unchanged, as strings.
        return getLat();
    }

    public String getLongitude() {
        return getLon();
    }

    public int getMaxReadingLength() {
        return getMeterDigit();
    }

    public int getMeterImage() {
        // getMeterImage returns the int readingStatus, so setReadingStatusValue also changes it.
        return getReadingStatus();
    }

    public String getMeterLocationName() {
        return getMeterLocation();
    }

    public String getMeterMake() {
        // getMeterMake and getMeterObservation both return obsrv.
        return getObsrv();
    }

    public String getMeterObservation() {
        return getObsrv();
    }

    public String getMeterSize() {
        return getRdrId();
    }

    public String getMeterUnit() {
        // getMeterUnit returns ml.
        return getMl();
    }

    public String getMobileValue() {
        // getMobileValue returns mobileNo.
        return getMobileNo();
    }

    public String getNameValue() {
        return getConsumerName();
    }

    public String getPastMeterStatusId() {
        // getPastMeterStatusId returns the String pastMeterStatus, not the int meterStatusId.
        return getPastMeterStatus();
    }

    public int getPreviousConsumption() {
        // getPreviousConsumption and getPreviousReading both return pastMeterConsumption; the
        // stored pastReading is returned by getPreviousReadingText, as an int.
        return getPastMeterConsumption();
    }

    public int getPreviousReading() {
        return getPastMeterConsumption();
    }

    public int getPreviousReadingText() {
        return getPastReading();
    }

    public String getPropertyAssessmentNo() {
        // getPropertyAssessmentNo returns pano.
        return getPano();
    }

    public int getSerialNo() {
        return getSequenceId();
    }

    public String getTariffCode() {
        // getTariffCode returns pastMeterStatus. The tariff fields are reached through getTariff
        // and getBillTariffCode, and the latter returns tariffId.
        return getPastMeterStatus();
    }

    public String getUserName() {
        // getUserName returns consumerName, the same value as getNameValue.
        return getConsumerName();
    }
}
