/*
 * Declares read-only getters over one consumer record: identity and address fields, meter details,
 * the previous reading with its date, status and consumption, and integer flags for reading,
 * new-consumer, rereading, location, upload and allocated rereading status. It declares no
 * setters, so values are written only through the implementing class.
 */
package unnamed;

/**
 * Read access to every field of a consumer record.
 */
public interface ConsumerContract {

    int getId();

    String getConsumerNo();

    String getConsumerName();

    String getRdrId();

    String getEmpCode();

    int getSequenceId();

    String getPano();

    String getDisconnTagId();

    String getTariff();

    String getConsumerAddress();

    String getGisBuildingId();

    String getOldConsumerNo();

    String getWardName();

    String getMobileNo();

    String getMeterNo();

    int getMeterDigit();

    int getMeterReading();

    int getPastReading();

    String getPastReadingDate();

    String getPastMeterStatus();

    int getPastMeterConsumption();

    int getBillMonth();

    int getMeterStatusId();

    int getReadingStatus();

    int getNewConsumerStatus();

    int getRereadingStatus();

    int getLocationStatus();

    int getUploadedStatus();

    int getAllocatedRereading();

    String getMl();

    String getCa();

    String getRegNo();

    String getMeterLocation();

    String getLat();

    String getLon();

    String getObsrv();

    String getCatId();

    String getTariffId();

    String getConnSizeId();

    String getFaultyTag();
}
