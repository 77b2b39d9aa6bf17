/*
 * Holds one observation as a Realm object that Gson fills from the master data; id and flag come
 * from keys named like the fields. All seven flag aliases below return the same flag. A screen
 * asking whether a photo, a reading or a zero reading is needed therefore always gets one answer
 * for the observation, and getReadingType returns the code.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One meter observation of the master data: its code and name, the meter status it belongs to
 * (MTRSTATUS), and a flag: 1 when the observation needs a typed reading and a photo, 0 when neither.
 */
public class DfmMaster extends ja1 implements ObservationModel {

    public int id;

    @SerializedName("DFM_CODE")
    public int code;

    @SerializedName("DFM_DEFNAME")
    public String name;

    public int flag;

    @SerializedName("MTRSTATUS")
    public int meterStatus;

    /**
     * Realm needs a public no-argument constructor so it can create instances itself.
     */
    public DfmMaster() {
    }

    public DfmMaster(int id, int code, String name, int flag, int meterStatus) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.meterStatus = meterStatus;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public int getMeterStatus() {
        return meterStatus;
    }

    // The names under which the reading screens read the code and the flag.

    public int getReadingType() {
        return getCode();
    }

    public int getZeroReadingFlag() {
        return getFlag();
    }

    public int getAbnormalFlag() {
        return getFlag();
    }

    public int getReadingFlag() {
        return getFlag();
    }

    public int getPhotoRequired() {
        return getFlag();
    }

    public int getPhotoRequiredFlag() {
        return getFlag();
    }

    public int getPhotoFlag() {
        return getFlag();
    }

    public int getOptionalPhotoFlag() {
        return getFlag();
    }
}
