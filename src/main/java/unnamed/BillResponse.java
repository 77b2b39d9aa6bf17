/*
 * Holds the two lists Gson fills from the bill-distribution download reply, under the keys
 * consumers and readers; a list stays null when its key is absent from the reply.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The DownloadConsumersForBillDist reply: the allocation's consumers and its meter readers. */
public class BillResponse {
    @SerializedName("consumers")
    public List<ConsumerRecord> consumers;
    @SerializedName("readers")
    public List<ReaderRecord> readers;

    public List<ConsumerRecord> getConsumers() { return consumers; }
    public List<ReaderRecord> getReaders() { return readers; }
}
