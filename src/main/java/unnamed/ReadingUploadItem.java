/*
 * Holds one item of an upload reply, filled by Gson from the ConsumerNo, MeterNo and STATUS keys;
 * the three getters hand those fields back unchanged.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer for one uploaded reading: its consumer number (getId), meter number
 * (getMessage) and STATUS ("SUCCESS" or the error).
 */
public class ReadingUploadItem {
    @SerializedName("ConsumerNo")
    public String consumerNo;
    @SerializedName("MeterNo")
    public String meterNo;
    @SerializedName("STATUS")
    public String status;

    public String getId() { return consumerNo; }
    public String getMessage() { return meterNo; }
    public String getStatus() { return status; }
}
