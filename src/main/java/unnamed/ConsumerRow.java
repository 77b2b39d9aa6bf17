package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The DownloadConsumers reply: {"consumers":[...], "observations":[...]} (observations only for a
 * bulk download). Each consumer is read as a ConsumerRow too, so it answers getConsumerNo like
 * the other consumer records.
 */
public class ConsumerRow extends SoapRecord {
    @SerializedName("consumers")
    public List<ConsumerRow> consumers;
    @SerializedName("observations")
    public List<MeterObservationDto> observations;

    public List<ConsumerRow> getConsumers() { return consumers; }
    public List<ConsumerRow> getRecords() { return consumers; }
    public List<MeterObservationDto> getObservations() { return observations; }
}
