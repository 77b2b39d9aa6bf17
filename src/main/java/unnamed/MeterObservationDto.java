/*
 * Gson maps the five reply keys onto string fields; every getter returns one of them unchanged,
 * and a key missing from the reply makes all of its getters return null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One meter observation of the MeterObservations reply (also the "observations" of a bulk
 * DownloadConsumers reply), with the keys of the DfmMaster columns: four integer-text fields and a
 * name, stored as a DfmMaster. The three callers read them under different getter names, given
 * here side by side.
 */
public class MeterObservationDto {
    @SerializedName("ID")
    public String id;
    @SerializedName("DFM_CODE")
    public String code;
    @SerializedName("DFM_DEFNAME")
    public String name;
    @SerializedName("SEQNO")
    public String sequence;
    @SerializedName("MTRSTATUS")
    public String meterStatusId;

    public String getId() { return id; }
    /**
     * getDfmId returns the ID value, like getId.
     */
    public String getDfmId() { return id; }
    public String getObservationCode() { return code; }
    /**
     * getSeqNo and getTariffId return the DFM_CODE value, the same as getObservationCode.
     */
    public String getSeqNo() { return code; }
    public String getTariffId() { return code; }
    public String getDescription() { return name; }
    public String getName() { return name; }
    public String getSequence() { return sequence; }
    /**
     * getCycle and getDisTypeId return SEQNO, like getSequence.
     */
    public String getCycle() { return sequence; }
    public String getDisTypeId() { return sequence; }
    /**
     * getCategory, getStatusId and getRank all return MTRSTATUS.
     */
    public String getCategory() { return meterStatusId; }
    public String getStatusId() { return meterStatusId; }
    public String getRank() { return meterStatusId; }
}
