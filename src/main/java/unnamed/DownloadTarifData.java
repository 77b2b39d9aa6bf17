/*
 * Holds a tariff ID and name that Gson fills from the JSON keys "ID" and "NAME", and exposes them
 * through the TarifDataAccessor getters and display aliases.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DownloadTarifData extends ja1 implements TarifDataAccessor {
    @SerializedName("NAME")
    public String tarifName;

    @SerializedName("ID")
    public String tarifId;
    public DownloadTarifData(){
        // The check succeeds only for subclasses that also implement uc1, so u1() runs before any
        // field is assigned here.
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
    }


    public DownloadTarifData(String tarifId, String tarifName) {
        if (this instanceof uc1) {
            ((uc1) this).u1();
        }
        // Going through the setters lets subclasses that override them intercept construction-time
        // values.
        setTarifId(tarifId);
        setTarifName(tarifName);
    }

    @Override
    public String getTarifName() {
        return tarifName;
    }

    @Override
    public String toString() {
        return  "DownloadTarifData{ID='" + getTarifId() +
                "', NAME='" + getTarifName() + "'}";
    }


    @Override
    public String getTarifId() {
        return tarifId;
    }

    /**
     * Forwards to the getter, so a subclass that overrides getTarifId also changes what is
     * displayed.
     */
    public String getIdForDisplay(){
        return getTarifId();
    }

    public String getNameForDisplay(){
        return getTarifName();
    }

    public void setTarifId(String tarifId) {
        this.tarifId = tarifId;
    }

    public void setTarifName(String tarifName) {
        this.tarifName = tarifName;
    }

}
