/*
 * Adds consumer, meter, status and query-status strings to the inherited ID, each filled from its
 * own reply key and returned by a plain getter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One item of an upload reply: consumer, meter and the server's status for it. Realm class
 * "UploadStatusModel".
 */
public class UploadStatusModel extends UploadStatus {

    @SerializedName("ConsumerNo")
    public String consumerNo;

    @SerializedName("STATUS")
    public String status;

    @SerializedName("MeterNo")
    public String meterNo;

    @SerializedName("QueryStatus")
    public String queryStatus;

    /**
     * The instanceof check is true only when the object is also a RealmObjectProxy. A plain
     * UploadStatusModel, such as one Gson builds, skips the call.
     */
    public UploadStatusModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectContext();
        }
    }

    public String getConsumerNo() {
        return consumerNo;
    }

    public String getStatus() {
        return status;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public String getQueryStatus() {
        return queryStatus;
    }
}
