/*
 * Gson fills code from the ID key and name from the NAME key. Each value has two getters, one for
 * each spelling (tariff and tarif), and both return the same field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** One tariff of the Tariff reply (the keys of DownloadTarifData), stored as a DownloadTarifData. */
public class TariffDto {
    @SerializedName("ID")
    public String code;
    @SerializedName("NAME")
    public String name;

    public String getTariffCode() { return code; }
    public String getTarifId() { return code; }
    public String getTariffName() { return name; }
    public String getTarifName() { return name; }
}
