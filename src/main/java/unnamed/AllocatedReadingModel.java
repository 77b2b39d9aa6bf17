/*
 * Stores one allocated reading batch in Realm. It is filled from JSON through @SerializedName keys
 * where present and through field-name keys otherwise (zone, ward, billMonth, totalConsumers,
 * readerName, fromDate, toDate, among others). Unlike AllocatedConsumer, it uses ordinary
 * getX/setX methods, and the full constructor runs the proxy context injection before it calls
 * every setter. A block of alias getters lets other screens read the same fields under their own
 * names. isActive derives the active state from downloadedStatus.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import io.realm.annotations.PrimaryKey;

/**
 * One allocated reading batch of a reader: zone, ward, MRC and lot with their names, bill month,
 * consumer count and dates. Realm class "AllocatedReadingModel", keyed by id.
 */
public class AllocatedReadingModel extends ja1 {

    /**
     * Primary key; getBatchNo returns this same id.
     */
    @PrimaryKey
    public int id;

    /**
     * Read from RDRID, the same key AllocatedReadingResponse uses for its rdrId.
     */
    @SerializedName("RDRID")
    public String rdrId;

    /**
     * With no annotation, Gson maps this by the name zone, which matches the lower-case key in
     * AllocatedReadingResponse; ward, billMonth and the other unannotated fields work the same
     * way.
     */
    public String zone;

    public String ward;

    public String billMonth;

    @SerializedName("MRC")
    public String mrc;

    @SerializedName("LOT")
    public String lot;

    public String totalConsumers;

    public String readerName;

    public String empCode;

    /**
     * A local int with no JSON key; isActive and getAllocationStatus both read it.
     */
    public int downloadedStatus;

    public String fromDate;

    public String toDate;

    /**
     * getMacAddress also returns this status string unchanged.
     */
    public String status;

    @SerializedName("ZONENAME")
    public String zoneName;

    @SerializedName("WARDNAME")
    public String wardName;

    @SerializedName("MRCNAME")
    public String mrcName;

    @SerializedName("LOTNAME")
    public String lotName;

    /**
     * getCutoffDate and getStartDate also return this value.
     */
    @SerializedName("CUTOFFDATE")
    public String cutOffDate;

    @SerializedName("OBSRV")
    public String obsrv;

    @SerializedName("BILLCAL")
    public String billCal;

    public AllocatedReadingModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectObjectContext();
        }
    }

    /**
     * Takes all 21 values in field order and writes each one through its setter after the proxy
     * context step.
     */
    public AllocatedReadingModel(int id, String rdrId, String zone, String ward, String billMonth, String mrc, String lot, String totalConsumers, String readerName, String empCode, int downloadedStatus, String fromDate, String toDate, String status, String zoneName, String wardName, String mrcName, String lotName, String cutOffDate, String obsrv, String billCal) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectObjectContext();
        }
        setId(id);
        setRdrId(rdrId);
        setZone(zone);
        setWard(ward);
        setBillMonth(billMonth);
        setMrc(mrc);
        setLot(lot);
        setTotalConsumers(totalConsumers);
        setReaderName(readerName);
        setEmpCode(empCode);
        setDownloadedStatus(downloadedStatus);
        setFromDate(fromDate);
        setToDate(toDate);
        setStatus(status);
        setZoneName(zoneName);
        setWardName(wardName);
        setMrcName(mrcName);
        setLotName(lotName);
        setCutOffDate(cutOffDate);
        setObsrv(obsrv);
        setBillCal(billCal);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getRdrId() {
        return rdrId;
    }

    public void setRdrId(String value) {
        this.rdrId = value;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String value) {
        this.zone = value;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String value) {
        this.ward = value;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String value) {
        this.billMonth = value;
    }

    public String getMrc() {
        return mrc;
    }

    public void setMrc(String value) {
        this.mrc = value;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String value) {
        this.lot = value;
    }

    public String getTotalConsumers() {
        return totalConsumers;
    }

    public void setTotalConsumers(String value) {
        this.totalConsumers = value;
    }

    public String getReaderName() {
        return readerName;
    }

    public void setReaderName(String value) {
        this.readerName = value;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String value) {
        this.empCode = value;
    }

    public int getDownloadedStatus() {
        return downloadedStatus;
    }

    public void setDownloadedStatus(int value) {
        this.downloadedStatus = value;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String value) {
        this.fromDate = value;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String value) {
        this.toDate = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String value) {
        this.zoneName = value;
    }

    public String getWardName() {
        return wardName;
    }

    public void setWardName(String value) {
        this.wardName = value;
    }

    public String getMrcName() {
        return mrcName;
    }

    public void setMrcName(String value) {
        this.mrcName = value;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String value) {
        this.lotName = value;
    }

    public String getCutOffDate() {
        return cutOffDate;
    }

    public void setCutOffDate(String value) {
        this.cutOffDate = value;
    }

    public String getObsrv() {
        return obsrv;
    }

    public void setObsrv(String value) {
        this.obsrv = value;
    }

    public String getBillCal() {
        return billCal;
    }

    public void setBillCal(String value) {
        this.billCal = value;
    }

    // The names under which the work, reading and download screens read the fields.

    public String getRdrid() {
        // getRdrid and getReaderId both return rdrId.
        return getRdrId();
    }

    public String getReaderId() {
        return getRdrId();
    }

    /**
     * Singular alias of getTotalConsumers; the value is still a String such as "120", not a parsed
     * count.
     */
    public String getTotalConsumer() {
        return getTotalConsumers();
    }

    public String getFromDateText() {
        return getFromDate();
    }

    public String getToDateText() {
        return getToDate();
    }

    public String getCutoffDate() {
        return getCutOffDate();
    }

    public String getStartDate() {
        return getCutOffDate();
    }

    public String getBillCalFlag() {
        return getBillCal();
    }

    /**
     * getGroupName returns the ward name and getSubDivision returns the lot code, so these aliases
     * give a value a new name without changing it.
     */
    public String getGroupName() {
        return getWardName();
    }

    public String getSubDivision() {
        return getLot();
    }

    public String getMacAddress() {
        return getStatus();
    }

    /**
     * getBatchNo returns the int id and getAllocationStatus returns downloadedStatus, both
     * unchanged.
     */
    public int getBatchNo() {
        return getId();
    }

    public int getAllocationStatus() {
        return getDownloadedStatus();
    }

    /**
     * A batch is active once it is downloaded; its cut-off date then applies.
     */
    public boolean isActive() {
        // Strict equality with 1: a downloadedStatus of 0, 2 or any other value gives false.
        return getDownloadedStatus() == 1;
    }
}
