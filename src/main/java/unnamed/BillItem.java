/*
 * Carries one bill distribution record for the server. Gson maps the annotated fields to their
 * upper-case keys, with delivery as an int under ISDELIEVERED, while id and the rereading, reading
 * and upload statuses use field-name keys. The full constructor fills every field through its
 * setter, and the getters at the end give the bill summary screens other names for the same
 * fields. Unlike the Realm models, it has no proxy context step in its constructor.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One delivered (or not delivered) bill, as uploaded to the server: the fields follow the upload
 * keys SERVICENO ... RDAID, ISDELIEVERED, then the reading and upload statuses.
 */
public class BillItem extends ja1 {

    /**
     * No annotation, so Gson uses the key id; getPosition returns this value.
     */
    public int id;

    @SerializedName("SERVICENO")
    public String serviceNo;

    @SerializedName("METERNO")
    public String meterNo;

    @SerializedName("BILLDISTDATE")
    public String billDistDate;

    @SerializedName("BILLMONTH")
    public String billMonth;

    @SerializedName("READERREMARK")
    public String readerRemark;

    @SerializedName("OBSERVATION")
    public String observation;

    @SerializedName("EMPCODE")
    public String empCode;

    @SerializedName("LATITUDE")
    public String latitude;

    @SerializedName("LONGITUDE")
    public String longitude;

    @SerializedName("SEQNO")
    public String seqNo;

    @SerializedName("RDAID")
    public String rdaId;

    /**
     * An int here, whereas AllocatedConsumer keeps the same ISDELIEVERED key as a String;
     * getStatus returns this value.
     */
    @SerializedName("ISDELIEVERED")
    public int delivered;

    public int allocatedBillRereading;

    public int readingStatus;

    public int uploadedStatus;

    /**
     * Leaves every String null and every int 0 until setters run.
     */
    public BillItem() {
    }

    /**
     * Takes sixteen values in field order and writes each one through its setter.
     */
    public BillItem(int id, String serviceNo, String meterNo, String billDistDate, String billMonth, String readerRemark, String observation, String empCode, String latitude, String longitude, String seqNo, String rdaId, int delivered, int allocatedBillRereading, int readingStatus, int uploadedStatus) {
        setId(id);
        setServiceNo(serviceNo);
        setMeterNo(meterNo);
        setBillDistDate(billDistDate);
        setBillMonth(billMonth);
        setReaderRemark(readerRemark);
        setObservation(observation);
        setEmpCode(empCode);
        setLatitude(latitude);
        setLongitude(longitude);
        setSeqNo(seqNo);
        setRdaId(rdaId);
        setDelivered(delivered);
        setAllocatedBillRereading(allocatedBillRereading);
        setReadingStatus(readingStatus);
        setUploadedStatus(uploadedStatus);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String value) {
        this.serviceNo = value;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public void setMeterNo(String value) {
        this.meterNo = value;
    }

    public String getBillDistDate() {
        return billDistDate;
    }

    public void setBillDistDate(String value) {
        this.billDistDate = value;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String value) {
        this.billMonth = value;
    }

    public String getReaderRemark() {
        return readerRemark;
    }

    public void setReaderRemark(String value) {
        this.readerRemark = value;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String value) {
        this.observation = value;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String value) {
        this.empCode = value;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String value) {
        this.latitude = value;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String value) {
        this.longitude = value;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String value) {
        this.seqNo = value;
    }

    public String getRdaId() {
        return rdaId;
    }

    public void setRdaId(String value) {
        this.rdaId = value;
    }

    public int getDelivered() {
        return delivered;
    }

    public void setDelivered(int value) {
        this.delivered = value;
    }

    public int getAllocatedBillRereading() {
        return allocatedBillRereading;
    }

    public void setAllocatedBillRereading(int value) {
        this.allocatedBillRereading = value;
    }

    public int getReadingStatus() {
        return readingStatus;
    }

    public void setReadingStatus(int value) {
        this.readingStatus = value;
    }

    public int getUploadedStatus() {
        return uploadedStatus;
    }

    public void setUploadedStatus(int value) {
        this.uploadedStatus = value;
    }

    // The names under which the bill summary screens read the fields.

    public int getPosition() {
        return getId();
    }

    /**
     * getConsumerNo and getConsumerNumber both return serviceNo.
     */
    public String getConsumerNo() {
        return getServiceNo();
    }

    public String getConsumerNumber() {
        return getServiceNo();
    }

    /**
     * getConsumerName returns meterNo; BillItem has no name field of its own.
     */
    public String getConsumerName() {
        return getMeterNo();
    }

    public String getSequenceId() {
        return getSeqNo();
    }

    /**
     * getBillDate returns the bill month and getDate returns the distribution date, so the two
     * date-like getters give different values.
     */
    public String getBillDate() {
        return getBillMonth();
    }

    public String getDate() {
        return getBillDistDate();
    }

    public String getRemark() {
        return getReaderRemark();
    }

    /**
     * getReasonCode returns the observation text and getRemark returns the reader's remark.
     */
    public String getReasonCode() {
        return getObservation();
    }

    /**
     * getStatus returns the int delivered flag, so a summary reads delivery state from it.
     */
    public int getStatus() {
        return getDelivered();
    }
}
