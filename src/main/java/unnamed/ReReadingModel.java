/*
 * Holds one re-reading record that Gson fills from the JSON keys named in each SerializedName;
 * every field except id is kept as a plain string, not parsed. The getters return the stored
 * values unchanged, and toString builds its text through those getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ReReadingModel extends BaseModel implements ManagedModel{
    @SerializedName("id")
    public int id;

    @SerializedName("consumerNo")
    public String consumerNo;

    @SerializedName("consumerName")
    public String consumerName;

    /**
     * The JSON key is upper-case RDRID, unlike the field name, so renaming the field keeps the
     * mapping but changing the annotation breaks it.
     */
    @SerializedName("RDRID")
    public String rdrId;

    @SerializedName("sequenceId")
    public String sequenceId;

    @SerializedName("tariff")
    public String tariff;

    @SerializedName("consumerAddress")
    public String consumerAddress;

    @SerializedName("buildingId")
    public String buildingId;

    @SerializedName("mobileNo")
    public String mobileNo;

    @SerializedName("meterNo")
    public String meterNo;

    @SerializedName("meterDigit")
    public String meterDigit;

    @SerializedName("pastReading")
    public String pastReading;

    @SerializedName("pastReadingDate")
    public String pastReadingDate;

    @SerializedName("pastMeterStatus")
    public String pastMeterStatus;

    @SerializedName("pastMeterConsumption")
    public String pastMeterConsumption;

    /**
     * Fields start as null strings and id 0 until Gson or a caller sets them.
     */
    public ReReadingModel() {
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getConsumerNo() {
        return consumerNo;
    }

    @Override
    public String getConsumerName() { return consumerName;}

    @Override
    public String getRdrId() {
        return rdrId;
    }

    @Override
    public String getSequenceId() {
        return sequenceId;
    }

    @Override
    public String getTariff() {
        return tariff;
    }

    @Override
    public String getConsumerAddress() {
        return consumerAddress;
    }

    @Override
    public String getBuildingId() {
        return buildingId;
    }

    @Override
    public String getMobileNo() {
        return mobileNo;
    }

    @Override
    public String getMeterNo() {
        return meterNo;
    }

    @Override
    public String getMeterDigit() {
        return meterDigit;
    }

    @Override
    public String getPastReading() {
        return pastReading;
    }

    @Override
    public String getPastReadingDate() {
        return pastReadingDate;
    }

    @Override
    public String getPastMeterStatus() {
        return pastMeterStatus;
    }

    @Override
    public String getPastMeterConsumption() {
        return pastMeterConsumption;
    }


    /**
     * String values are wrapped in single quotes, so consumerNo "12" prints as consumerNo='12' and
     * a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "ReReadingModel{" +
                "id=" + getId() +
                ", consumerNo='" + getConsumerNo() + '\'' +
                ", consumerName='" + getConsumerName() + '\'' +
                ", RDRID='" + getRdrId() + '\'' +
                ", sequenceId='" + getSequenceId() + '\'' +
                ", tariff='" + getTariff() + '\'' +
                ", consumerAddress='" + getConsumerAddress() + '\'' +
                ", buildingId='" + getBuildingId() + '\'' +
                ", mobileNo='" + getMobileNo() + '\'' +
                ", meterNo='" + getMeterNo() + '\'' +
                ", meterDigit='" + getMeterDigit() + '\'' +
                ", pastReading='" + getPastReading() + '\'' +
                ", pastReadingDate='" + getPastReadingDate() + '\'' +
                ", pastMeterStatus='" + getPastMeterStatus() + '\'' +
                ", pastMeterConsumption='" + getPastMeterConsumption() + '\'' +
                '}';
    }
}
