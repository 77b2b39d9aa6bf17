/*
 * Declares getters only, all returning text except the int id, so each implementation decides how
 * its values are stored or derived.
 */
package unnamed;

/**
 * Read access to the fields of a re-reading record.
 */
public interface ManagedModel {

    int getId();

    String getConsumerNo();

    String getConsumerName();

    String getRdrId();

    String getSequenceId();

    String getTariff();

    String getConsumerAddress();

    String getBuildingId();

    String getMobileNo();

    String getMeterNo();

    String getMeterDigit();

    String getPastReading();

    String getPastReadingDate();

    String getPastMeterStatus();

    String getPastMeterConsumption();
}
