/*
 * Gson fills both Strings from SERVICENO and STATUS; getId returns the service number rather than
 * a numeric id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The server's answer for one uploaded bill distribution: its service number and STATUS. */
public class BillDistItem {
    @SerializedName("SERVICENO")
    public String serviceNo;
    @SerializedName("STATUS")
    public String status;

    public String getId() { return serviceNo; }
    public String getStatus() { return status; }
}
