/*
 * Holds one allocation row. Gson fills the public fields from the JSON keys named in the
 * @SerializedName annotations, and the twelve-argument constructor sets the same fields by
 * position through the setters. Every getter reads through a realmGet$ accessor that returns the
 * plain field, so the zone, ward, total and name values can each be read under several getter
 * names. Both constructors first call injectObjectContext when the instance is a RealmObjectProxy.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AllocationModel extends BaseModel implements AllocationModelRealmProxyInterface {
    @SerializedName("ZONENAME")
    public String zoneName;

    public String getZoneName() {
        return realmGet$zoneName();
    }

    public String getWardName() {
        return realmGet$wardName();
    }

    public String getLotName() {
        return realmGet$lotName();
    }

    public String getMrcName() {
        return realmGet$mrcName();
    }

    /**
     * getTotal, getTotal2 and getTotalCounts all return the same total field.
     */
    public String getTotal() {
        return realmGet$total();
    }

    @SerializedName("WARDNAME")
    public String wardName;

    @SerializedName("MRCNAME")
    public String mrcName;

    @SerializedName("LOTNAME")
    public String lotName;

    @SerializedName("total")
    public String total;

    /**
     * Zone code from the JSON key zone, separate from the display name in zoneName; getZone,
     * getZone3 and getBu all return it.
     */
    @SerializedName("zone")
    public String zone;

    /**
     * Ward code, returned by both getWard and getPc.
     */
    @SerializedName("ward")
    public String ward;

    @SerializedName("lot")
    public String lot;

    @SerializedName("mrc")
    public String mrc;

    @SerializedName("empCode")
    public String empCode;

    @SerializedName("proceed")
    public String proceed;

    public String getZone() {
        return realmGet$zone();
    }

    @SerializedName("uploaded")
    public String uploaded;

    /**
     * Used when an instance is built with no values, as Gson does before it sets the fields by
     * reflection.
     */
    public AllocationModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).injectObjectContext();
        }
    }

    /**
     * The arguments map in order to empCode, zone, ward, mrc, lot, total, proceed, uploaded,
     * zoneName, wardName, mrcName and lotName. Swapping two of these strings still compiles but
     * stores values in the wrong fields.
     */
    public AllocationModel(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).injectObjectContext();
        }
        setEmpCode(str);
        setZone(str2);
        setWard(str3);
        setMrc(str4);
        setLot(str5);
        setTotal(str6);
        setProceed(str7);
        setUploaded(str8);
        setZoneName(str9);
        setWardName(str10);
        setMrcName(str11);
        setLotName(str12);
    }

    public void setProceed(String str) {
        this.proceed = str;
    }

    public void setUploaded(String str) {
        this.uploaded = str;
    }

    public void setZone(String str) {
        this.zone = str;
    }

    public void setMrc(String str) {
        this.mrc = str;
    }

    public void setLot(String str) {
        this.lot = str;
    }

    public void setWard(String str) {
        this.ward = str;
    }

    public void setLotName(String str) {
        this.lotName = str;
    }

    public void setMrcName(String str) {
        this.mrcName = str;
    }

    public void setWardName(String str) {
        this.wardName = str;
    }

    public void setZoneName(String str) {
        this.zoneName = str;
    }

    public void setTotal(String str) {
        this.total = str;
    }

    /**
     * Logging form that lists all twelve fields through their accessors, with the four name fields
     * labelled by their JSON keys.
     */
    @Override
    public String toString() {
        return "DeleteModel{" +
                "zone='" + realmGet$zone() + '\'' +
                ", empCode='" + realmGet$empCode() + '\'' +
                ", ward='" + realmGet$ward() + '\'' +
                ", mrc='" + realmGet$mrc() + '\'' +
                ", lot='" + realmGet$lot() + '\'' +
                ", total='" + realmGet$total() + '\'' +
                ", proceed='" + realmGet$proceed() + '\'' +
                ", uploaded='" + realmGet$uploaded() + '\'' +
                ", ZONENAME='" + realmGet$zoneName() + '\'' +
                ", WARDNAME='" + realmGet$wardName() + '\'' +
                ", MRCNAME='" + realmGet$mrcName() + '\'' +
                ", LOTNAME='" + realmGet$lotName() + '\'' +
                '}';
    }

    public void setEmpCode(String str) {
        this.empCode = str;
    }

    /**
     * The realmGet$ methods implement AllocationModelRealmProxyInterface. Each one returns its
     * plain field, so every getter ends in a direct field read unless a subclass overrides these
     * methods.
     */
    @Override
    public String realmGet$mrcName() {
        return this.mrcName;
    }

    @Override
    public String realmGet$total() {
        return this.total;
    }

    @Override
    public String realmGet$lot() {
        return this.lot;
    }

    @Override
    public String realmGet$proceed() {
        return this.proceed;
    }

    @Override
    public String realmGet$uploaded() {
        return this.uploaded;
    }

    @Override
    public String realmGet$lotName() {
        return this.lotName;
    }

    @Override
    public String realmGet$mrc() {
        return this.mrc;
    }

    @Override
    public String realmGet$zoneName() {
        return this.zoneName;
    }

    @Override
    public String realmGet$zone() {
        return this.zone;
    }

    @Override
    public String realmGet$wardName() {
        return this.wardName;
    }

    @Override
    public String realmGet$ward() {
        return this.ward;
    }

    @Override
    public String realmGet$empCode() {
        return this.empCode;
    }

    /**
     * Alias of getZone, returning the zone code.
     */
    public String getZone3() {
        return realmGet$zone();
    }

    public String getEmpCode() {
        return realmGet$empCode();
    }

    public String getWard() {
        return realmGet$ward();
    }

    public String getMrc() {
        return realmGet$mrc();
    }

    public String getLot() {
        return realmGet$lot();
    }

    public String getTotal2() {
        return realmGet$total();
    }

    public String getProceed() {
        return realmGet$proceed();
    }

    public String getUploaded() {
        return realmGet$uploaded();
    }

    /**
     * The ...3 name getters return the same fields as getZoneName, getWardName, getMrcName and
     * getLotName.
     */
    public String getZoneName3() {
        return realmGet$zoneName();
    }

    public String getWardName3() {
        return realmGet$wardName();
    }

    public String getMrcName3() {
        return realmGet$mrcName();
    }

    public String getLotName3() {
        return realmGet$lotName();
    }

    /**
     * Returns the zone code, not the zone name.
     */
    public String getBu() {
        return realmGet$zone();
    }

    /**
     * Returns the ward code, not the ward name.
     */
    public String getPc() {
        return realmGet$ward();
    }

    public String getTotalCounts() {
        return realmGet$total();
    }
}
