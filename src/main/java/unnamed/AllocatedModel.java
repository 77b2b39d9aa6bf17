/*
 * Holds one allocated area row that Gson fills through the upper-case @SerializedName keys. Each
 * value is a String with a getter and no setter, so values arrive only through field writes by
 * Gson or Realm.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An allocated area (zone, ward, MRC, lot, consumer count). Realm class "AllocatedModel".
 */
public class AllocatedModel extends ja1 {

    @SerializedName("ZONE")
    public String zone;

    @SerializedName("WARD")
    public String ward;

    @SerializedName("MRC")
    public String mrc;

    @SerializedName("LOT")
    public String lot;

    /**
     * TOTAL_COUNTS arrives as a String; any caller that needs a number must parse it.
     */
    @SerializedName("TOTAL_COUNTS")
    public String totalCounts;

    @SerializedName("ZONENAME")
    public String zoneName;

    @SerializedName("WARDNAME")
    public String wardName;

    @SerializedName("MRCNAME")
    public String mrcName;

    @SerializedName("LOTNAME")
    public String lotName;

    /**
     * Only proxy instances call u1; a plain instance keeps null in every field.
     */
    public AllocatedModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).u1();
        }
    }

    public String getZone() {
        return zone;
    }

    public String getWard() {
        return ward;
    }

    public String getMrc() {
        return mrc;
    }

    public String getLot() {
        return lot;
    }

    public String getTotalCounts() {
        return totalCounts;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getWardName() {
        return wardName;
    }

    public String getMrcName() {
        return mrcName;
    }

    public String getLotName() {
        return lotName;
    }
}
