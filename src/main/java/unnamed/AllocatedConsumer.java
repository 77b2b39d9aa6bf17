/*
 * Holds one consumer row that is stored in Realm and parsed from JSON by Gson. The @SerializedName
 * keys map server fields such as SRVNO and METER_NO; empCode, wardName and the four status ints
 * have no annotation and use their Java names as keys. Each field has a realmGet$/realmSet$ pair,
 * and the constructors and public getters and setters go through these pairs rather than the
 * fields. If the instance is a RealmObjectProxy, each constructor injects its object context
 * before any value is set. Several public getters return one field under different names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

/**
 * One consumer of a bill-distribution batch, with its delivery statuses. Realm class
 * "ConsumerBillModel", keyed by id.
 */
public class AllocatedConsumer extends ja1 {

    /**
     * Primary key; BillNotDoneAdapter passes it to the distribution screen as the consumerId
     * extra.
     */
    @PrimaryKey
    public int id;

    @SerializedName("SRVNO")
    public String srvno;

    @SerializedName("NAME")
    public String name;

    public String empCode;

    @SerializedName("RDRID")
    public String rdrid;

    @SerializedName("SEQUENCEID")
    public int sequenceid;

    @SerializedName("ADDRESS")
    public String address;

    @SerializedName("GIS_BUILDING_ID")
    public String gisBuildingId;

    @SerializedName("MOBILENO")
    public String mobileno;

    @SerializedName("METER_NO")
    public String meterNo;

    @SerializedName("BILLMONTH")
    public String billmonth;

    public String wardName;

    /**
     * Kept as a String here, whereas BillItem holds the value under the same ISDELIEVERED key as
     * an int.
     */
    @SerializedName("ISDELIEVERED")
    public String isdelievered;

    /**
     * These four ints have no JSON key. A fresh object has 0 in each until a setter or the
     * constructor assigns it.
     */
    public int billStatus;

    public int allocatedBillRereading;

    public int readingStatus;

    public int uploadedStatus;

    @SerializedName("LATITUDE")
    public String latitude;

    @SerializedName("LONGITUDE")
    public String longitude;

    /**
     * Realm requires a public no-argument constructor for its model classes; fields stay null or 0
     * here.
     */
    public AllocatedConsumer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Assigns all nineteen parameters through their realmSet$ accessors after the context step,
     * never by direct field writes.
     */
    public AllocatedConsumer(int id, String srvno, String name, String empCode, String rdrid, int sequenceid, String address, String gisBuildingId, String mobileno, String meterNo, String billmonth, String wardName, String isdelievered, int billStatus, int allocatedBillRereading, int readingStatus, int uploadedStatus, String latitude, String longitude) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$srvno(srvno);
        realmSet$name(name);
        realmSet$empCode(empCode);
        realmSet$rdrid(rdrid);
        realmSet$sequenceid(sequenceid);
        realmSet$address(address);
        realmSet$gisBuildingId(gisBuildingId);
        realmSet$mobileno(mobileno);
        realmSet$meterNo(meterNo);
        realmSet$billmonth(billmonth);
        realmSet$wardName(wardName);
        realmSet$isdelievered(isdelievered);
        realmSet$billStatus(billStatus);
        realmSet$allocatedBillRereading(allocatedBillRereading);
        realmSet$readingStatus(readingStatus);
        realmSet$uploadedStatus(uploadedStatus);
        realmSet$latitude(latitude);
        realmSet$longitude(longitude);
    }

    /**
     * The realmGet$/realmSet$ pairs below read and write the public fields directly; every other
     * member reaches the fields only through them.
     */
    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int value) {
        this.id = value;
    }

    public String realmGet$srvno() {
        return srvno;
    }

    public void realmSet$srvno(String value) {
        this.srvno = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public String realmGet$empCode() {
        return empCode;
    }

    public void realmSet$empCode(String value) {
        this.empCode = value;
    }

    public String realmGet$rdrid() {
        return rdrid;
    }

    public void realmSet$rdrid(String value) {
        this.rdrid = value;
    }

    public int realmGet$sequenceid() {
        return sequenceid;
    }

    public void realmSet$sequenceid(int value) {
        this.sequenceid = value;
    }

    public String realmGet$address() {
        return address;
    }

    public void realmSet$address(String value) {
        this.address = value;
    }

    public String realmGet$gisBuildingId() {
        return gisBuildingId;
    }

    public void realmSet$gisBuildingId(String value) {
        this.gisBuildingId = value;
    }

    public String realmGet$mobileno() {
        return mobileno;
    }

    public void realmSet$mobileno(String value) {
        this.mobileno = value;
    }

    public String realmGet$meterNo() {
        return meterNo;
    }

    public void realmSet$meterNo(String value) {
        this.meterNo = value;
    }

    public String realmGet$billmonth() {
        return billmonth;
    }

    public void realmSet$billmonth(String value) {
        this.billmonth = value;
    }

    public String realmGet$wardName() {
        return wardName;
    }

    public void realmSet$wardName(String value) {
        this.wardName = value;
    }

    public String realmGet$isdelievered() {
        return isdelievered;
    }

    public void realmSet$isdelievered(String value) {
        this.isdelievered = value;
    }

    public int realmGet$billStatus() {
        return billStatus;
    }

    public void realmSet$billStatus(int value) {
        this.billStatus = value;
    }

    public int realmGet$allocatedBillRereading() {
        return allocatedBillRereading;
    }

    public void realmSet$allocatedBillRereading(int value) {
        this.allocatedBillRereading = value;
    }

    public int realmGet$readingStatus() {
        return readingStatus;
    }

    public void realmSet$readingStatus(int value) {
        this.readingStatus = value;
    }

    public int realmGet$uploadedStatus() {
        return uploadedStatus;
    }

    public void realmSet$uploadedStatus(int value) {
        this.uploadedStatus = value;
    }

    public String realmGet$latitude() {
        return latitude;
    }

    public void realmSet$latitude(String value) {
        this.latitude = value;
    }

    public String realmGet$longitude() {
        return longitude;
    }

    public void realmSet$longitude(String value) {
        this.longitude = value;
    }

    // The statuses the repository sets when a bill is delivered: bill status, reading (delivery)
    // status and upload status.

    public void setBillStatus(int value) {
        realmSet$billStatus(value);
    }

    public void setReadingStatus(int value) {
        realmSet$readingStatus(value);
    }

    public void setUploadedStatus(int value) {
        realmSet$uploadedStatus(value);
    }

    // The names under which the bill-distribution, summary and map screens read the fields. The
    // bill screen copies getAccountNo, getMeterNumber and getGisId into a BillItem's meter number,
    // bill month and RDAID.

    public int getConsumerId() {
        return realmGet$id();
    }

    /**
     * getConsumerNo, getConsumerNumber and getBillNo all return srvno, so the service number
     * serves as both consumer number and bill number.
     */
    public String getConsumerNo() {
        return realmGet$srvno();
    }

    public String getConsumerNumber() {
        return realmGet$srvno();
    }

    public String getBillNo() {
        return realmGet$srvno();
    }

    /**
     * getConsumerName and getName both return the same name field.
     */
    public String getConsumerName() {
        return realmGet$name();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * getAccountNo returns meterNo, getMeterNumber returns billmonth and getGisId returns rdrid.
     * Any change to one of these must keep the pairings the bill screen relies on.
     */
    public String getAccountNo() {
        return realmGet$meterNo();
    }

    public String getMeterNumber() {
        return realmGet$billmonth();
    }

    public String getGisId() {
        return realmGet$rdrid();
    }

    /**
     * Returns the int sequence; callers turn it into text with String.valueOf, so 7 becomes "7".
     */
    public int getSequenceId() {
        return realmGet$sequenceid();
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getConsumerAddress() {
        return realmGet$address();
    }

    /**
     * The GIS building id, which BillNotDoneAdapter sends as the consumerGISID extra.
     */
    public String getBuildingId() {
        return realmGet$gisBuildingId();
    }

    public String getConsumerMobile() {
        return realmGet$mobileno();
    }

    public String getMobileNumber() {
        return realmGet$mobileno();
    }

    public String getWardName() {
        return realmGet$wardName();
    }

    /**
     * getWardId returns the ward name, not a separate id; both ward getters read wardName.
     */
    public String getWardId() {
        return realmGet$wardName();
    }

    /**
     * Latitude and longitude stay the Strings they were received as; nothing here parses them into
     * numbers.
     */
    public String getLatitude() {
        return realmGet$latitude();
    }

    public String getLongitude() {
        return realmGet$longitude();
    }
}
