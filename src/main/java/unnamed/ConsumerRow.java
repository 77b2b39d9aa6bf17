/*
 * One class models both shapes of the consumer download reply. Gson fills only the lists the reply
 * carries and leaves the others null: a search reply has null allocatedConsumers and observations,
 * and a bulk reply has null consumers. Callers must read the list that matches the TAG they sent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The DownloadConsumers reply: a search (TAG "C") gives {"consumers":[...]}, a bulk download
 * (TAG "B") {"allocatedConsumers":[...], "observations":[...]}. Each searched consumer is read as
 * a ConsumerRow too, so it answers getConsumerNo like the other consumer records.
 */
public class ConsumerRow extends SoapRecord {
    @SerializedName("consumers")
    public List<ConsumerRow> consumers;
    @SerializedName("allocatedConsumers")
    public List<AllocatedRecord> allocatedConsumers;
    @SerializedName("observations")
    public List<MeterObservationDto> observations;

    /**
     * getConsumers returns the bulk-download list, not the search list. The searched consumers
     * come from getRecords.
     */
    public List<AllocatedRecord> getConsumers() { return allocatedConsumers; }
    public List<ConsumerRow> getRecords() { return consumers; }
    public List<MeterObservationDto> getObservations() { return observations; }

    /**
     * One consumer of a bulk download. AllocatedWorkAdapter reads five getters that the search
     * screens read with another meaning; here they too return the value stored at their place of
     * ConsumerModel.
     */
    public static class AllocatedRecord extends SoapRecord {
        @SerializedName("OLD_CONSUMER_NO")
        public String oldConsumerNo;
        @SerializedName("FAULTY_TAG")
        public String faultyTag;

        @Override public String getDigits() { return sequenceId; }
        @Override public String getLatitude() { return pano; }
        @Override public String getConsumerName() { return tariff; }
        @Override public String getLongitude() { return oldConsumerNo; }
        @Override public String getWardName() { return faultyTag; }
    }
}
