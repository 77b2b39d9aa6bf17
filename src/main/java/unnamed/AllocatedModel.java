package unnamed;

/**
 * An allocated area (zone, ward, MRC, lot, consumer count). Realm class "AllocatedModel".
 */
public class AllocatedModel extends ja1 {

    @i41("ZONE")
    public String zone;

    @i41("WARD")
    public String ward;

    @i41("MRC")
    public String mrc;

    @i41("LOT")
    public String lot;

    @i41("TOTAL_COUNTS")
    public String totalCounts;

    @i41("ZONENAME")
    public String zoneName;

    @i41("WARDNAME")
    public String wardName;

    @i41("MRCNAME")
    public String mrcName;

    @i41("LOTNAME")
    public String lotName;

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
