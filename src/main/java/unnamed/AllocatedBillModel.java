/*
 * Gson-deserialized record of one bill allocation: the @SerializedName keys map upper-case JSON
 * names such as RDRID and ZONENAME, plus camel-case keys for download state and date range, onto
 * public fields. The getters satisfy BillModel by returning those fields unchanged, and toString
 * prints every field through its getter. When an instance is really a ModelProxy subclass, the
 * constructor lets it inject its context before any field is read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AllocatedBillModel extends BaseModel implements BillModel {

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

    /**
     * Held as an int, so a missing downloadedStatus key leaves the Java default 0 rather than
     * null.
     */
    @SerializedName("downloadedStatus")
    public int downloadedStatus;

    @SerializedName("fromDate")
    public String fromDate;

    @SerializedName("toDate")
    public String toDate;

    @SerializedName("status")
    public String status;

    /**
     * The check is false for plain instances, so they skip injection; only an object whose runtime
     * class also implements ModelProxy runs it, and it does so during construction, before Gson
     * assigns any field.
     */
    public AllocatedBillModel() {
        // a generated proxy subclass attaches its storage context here
        if (this instanceof ModelProxy) {
            ((ModelProxy) this).injectContext();
        }
    }

    @Override
    public String getDdd() {
        return ddd;
    }

    @Override
    public String getReaderName() {
        return readerName;
    }

    @Override
    public String getRdrId() {
        return rdrId;
    }

    @Override
    public String getMrcName() {
        return mrcName;
    }

    @Override
    public String getLotName() {
        return lotName;
    }

    @Override
    public String getZoneName() {
        return zoneName;
    }

    @Override
    public String getWardName() {
        return wardName;
    }

    @Override
    public String getMrc() {
        return mrc;
    }

    @Override
    public String getLot() {
        return lot;
    }

    @Override
    public String getToDate() {
        return toDate;
    }



    @Override
    public String getBillMonth() {
        return billMonth;
    }

    @Override
    public String getTotalCounts() {
        return totalCounts;
    }

    @Override
    public String getZone() {
        return zone;
    }

    @Override
    public String getWard() {
        return ward;
    }


    /**
     * Goes through the getters rather than the fields, so a subclass that overrides a getter
     * changes the output; unset fields print as the text null.
     */
    @Override
    public String toString() {
        return "AllocatedBillModel{" +
                "RDRID='" + getRdrId() + '\'' +
                ", ZONE='" + getZone() + '\'' +
                ", ZONENAME='" + getZoneName() + '\'' +
                ", WARD='" + getWard() + '\'' +
                ", WARDNAME='" + getWardName() + '\'' +
                ", MRC='" + getMrc() + '\'' +
                ", MRCNAME='" + getMrcName() + '\'' +
                ", LOT='" + getLot() + '\'' +
                ", LOTNAME='" + getLotName() + '\'' +
                ", BILLMONTH='" + getBillMonth() + '\'' +
                ", TOTAL_COUNTS='" + getTotalCounts() + '\'' +
                ", READER_NAME='" + getReaderName() + '\'' +
                ", DDD='" + getDdd() + '\'' +
                ", downloadedStatus=" + getDownloadedStatus() +
                ", fromDate='" + getFromDate() + '\'' +
                ", toDate='" + getToDate() + '\'' +
                ", status='" + getStatus() + '\'' +
                '}';
    }

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Delegates to getRdrId, so it follows any override of that getter instead of reading rdrId
     * directly.
     */
    public String getRdrIdText() {
        return getRdrId();
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }
    @Override
    public int getDownloadedStatus() {
        return downloadedStatus;
    }
}
