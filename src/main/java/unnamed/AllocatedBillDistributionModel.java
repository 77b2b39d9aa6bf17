/*
 * Holds one bill-distribution allocation record that Gson fills from JSON keys such as "RDRID" and
 * "BILLMONTH", or that callers build through the full constructor. Both constructors first call
 * u1() when the instance is also a uc1. The full constructor then assigns every field through its
 * setter. Many plain getters, such as getZone(), return the matching getter with a 2 suffix, which
 * reads the field. The Value getters delegate to the plain getters in the same way, so each group
 * of getters returns the same value, and toString() reads every field through these accessors.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AllocatedBillDistributionModel extends ja1 implements AllocatedBillDistributionModelInterface {


    @SerializedName("ID")
    public int allocationId;

    @SerializedName("RDRID")
    public String rdrId;

    @SerializedName("empCode")
    public String empCode;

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

    /**
     * Kept as a String like the other text fields, so any arithmetic on the count needs the caller
     * to parse it first; getTotalCounts() returns it through getTotalCounts2().
     */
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

    /**
     * Besides allocationId, the only int field; it stays 0 when the object is built with the
     * no-argument constructor and the key is absent, and updateDownloadedStatus() changes it
     * later.
     */
    @SerializedName("downloadedStatus")
    public int downloadedStatus;

    /**
     * No-argument constructor that Gson can use when deserializing; no field is assigned here, so
     * every String starts null and both ints start at 0 unless u1() changes them.
     */
    public AllocatedBillDistributionModel() {
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
    }

    /**
     * Parameter order differs from field order: downloadedStatus comes right after ddd and before
     * fromDate, toDate and status, so positional calls must follow this signature, not the field
     * list.
     */
    public AllocatedBillDistributionModel(int allocationId, String rdrId, String empCode, String zone, String zoneName, String ward, String wardName, String mrc, String mrcName, String lot, String lotName, String billMonth, String totalCounts, String readerName, String ddd, int downloadedStatus, String fromDate, String toDate, String status) {
        // u1() runs before the setters below, so it sees only default field values, and any value
        // it assigns to a field is then overwritten by the setter.
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }

        // Every field is assigned through its setter, so a subclass that overrides a setter has
        // that override called during construction.
        setAllocationId(allocationId);
        setRdrId(rdrId);
        setEmpCode(empCode);
        setZone(zone);
        setZoneName(zoneName);
        setWard(ward);
        setWardName(wardName);
        setMrc(mrc);
        setMrcName(mrcName);
        setLot(lot);
        setLotName(lotName);
        setBillMonth(billMonth);
        setTotalCounts(totalCounts);
        setReaderName(readerName);
        setDdd(ddd);
        setDownloadedStatus(downloadedStatus);
        setFromDate(fromDate);
        setToDate(toDate);
        setStatus(status);
    }

    /**
     * Returns getRdrId2(). Several other plain getters here, such as getZone(), getMrc() and
     * getToDate(), use the same pattern and return the 2-suffixed method that reads the field.
     */
    public String getRdrId() {
        return getRdrId2();
    }

    public String getZone() {
        return getZone2();
    }

    public String getZoneName() {
        return getZoneName2();
    }

    public String getWard() {
        return getWard2();
    }

    public String getWardName() {
        return getWardName2();
    }

    public String getMrc() {
        return getMrc2();
    }

    public String getMrcName() {
        return getMrcName2();
    }

    public String getLot() {
        return getLot2();
    }

    public String getLotName() {
        return getLotName2();
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getTotalCounts() {
        return getTotalCounts2();
    }

    public void setAllocationId(int allocationId) {
        this.allocationId = allocationId;
    }

    @Override
    public String getDdd() {
        return ddd;
    }

    public String getToDate() {
        return getToDate2();
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public void setMrc(String mrc) {
        this.mrc = mrc;
    }

    public void setMrcName(String mrcName) {
        this.mrcName = mrcName;
    }

    public void setRdrId(String rdrId) {
        this.rdrId = rdrId;
    }

    @Override
    public String getReaderName() {
        return readerName;
    }

    public void setReaderName(String readerName) {
        this.readerName = readerName;
    }

    public void setTotalCounts(String totalCounts) {
        this.totalCounts = totalCounts;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public void setWardName(String wardName) {
        this.wardName = wardName;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setDownloadedStatus(int downloadedStatus) {
        this.downloadedStatus = downloadedStatus;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    @Override
    public String getRdrId2() {
        return rdrId;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public String getEmpCode() {
        return empCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getMrcName2() {
        return mrcName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public String getLotName2() {
        return lotName;
    }

    /**
     * Has the same effect as setDownloadedStatus(): it only assigns the field and updates nothing
     * else.
     */
    public void updateDownloadedStatus(int downloadedStatus) {
        setDownloadedStatus(downloadedStatus);
    }

    @Override
    public String getZoneName2() {
        return zoneName;
    }

    @Override
    public String getWardName2() {
        return wardName;
    }

    @Override
    public String getMrc2() {
        return mrc;
    }

    @Override
    public String getLot2() {
        return lot;
    }

    @Override
    public String getToDate2() {
        return toDate;
    }

    @Override
    public String getBillMonth() {
        return billMonth;
    }

    @Override
    public String getTotalCounts2() {
        return totalCounts;
    }

    @Override
    public String getZone2() {
        return zone;
    }

    @Override
    public String getWard2() {
        return ward;
    }

    /**
     * Labels use the JSON keys rather than the field names, and only String values are quoted, so
     * a null String prints as ZONE='null' while the ints print bare, e.g. ID=0.
     */
    @Override
    public String toString() {
        return "AllocatedBillDistributionModel{" +
                "ID=" + getAllocationId() +
                ", RDRID='" + getRdrId2() + '\'' +
                ", empCode='" + getEmpCode() + '\'' +
                ", ZONE='" + getZone2() + '\'' +
                ", ZONENAME='" + getZoneName2() + '\'' +
                ", WARD='" + getWard2() + '\'' +
                ", WARDNAME='" + getWardName2() + '\'' +
                ", MRC='" + getMrc2() + '\'' +
                ", MRCNAME='" + getMrcName2() + '\'' +
                ", LOT='" + getLot2() + '\'' +
                ", LOTNAME='" + getLotName2() + '\'' +
                ", BILLMONTH='" + getBillMonth() + '\'' +
                ", TOTAL_COUNTS='" + getTotalCounts2() + '\'' +
                ", READER_NAME='" + getReaderName() + '\'' +
                ", DDD='" + getDdd() + '\'' +
                ", downloadedStatus=" + getDownloadedStatus() +
                ", fromDate='" + getFromDate() + '\'' +
                ", toDate='" + getToDate2() + '\'' +
                ", status='" + getStatus() + '\'' +
                '}';
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public int getAllocationId() {
        return allocationId;
    }


    /**
     * Each Value getter returns the same result as its plain getter, e.g. getBillMonthValue()
     * returns getBillMonth() and getAllocationIdValue() returns getAllocationId().
     */
    public String getBillMonthValue() {
        return getBillMonth();
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    public int getDownloadedStatusValue() {
        return getDownloadedStatus();
    }

    @Override
    public int getDownloadedStatus() {
        return downloadedStatus;
    }

    public String getFromDateValue() {
        return getFromDate();
    }

    public int getAllocationIdValue() {
        return getAllocationId();
    }

}
