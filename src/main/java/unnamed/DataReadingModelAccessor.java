/*
 * Declares read-only accessors, all prefixed read, over one recorded meter reading. They cover the
 * consumer and meter details, the new reading with its date-time, images and consumption beside
 * the past ones, and integer observation flags such as seal broken, tampered and leakage. They
 * also cover the GPS position and locality, the request fields, and the same status flags a
 * consumer record carries.
 */
package unnamed;

/**
 * Read access to every field of a location reading.
 */
public interface DataReadingModelAccessor {

    int readId();

    int readSequenceId();

    String readRdrId();

    String readConsumerNo();

    String readConsumerName();

    String readTariff();

    String readConsumerAddress();

    String readGisBuildingId();

    int readBillMonth();

    String readMobileNo();

    String readUpdatedMobileNo();

    String readMeterImage();

    String readOptionalImage();

    String readMeterReadingDateTime();

    String readMeterNo();

    int readMeterDigit();

    String readPastReadingDate();

    int readPastReading();

    int readMeterReading();

    int readPastMeterConsumption();

    int readMeterConsumption();

    String readPastMeterStatus();

    int readMeterStatusId();

    int readMeterObservationId();

    int readMobileNoUpdated();

    int readSealBroken();

    int readTampered();

    int readShiftingRequired();

    int readTariffViolation();

    int readUnderConstruction();

    int readLeakage();

    int readValveReplacement();

    int readOverflow();

    int readAbusedOrManhandle();

    String readReaderRemark();

    String readLocality();

    String readNearbyConsumerNo();

    String readLatitude();

    String readLongitude();

    String readEmpCode();

    int readRequestStatus();

    /**
     * The request reading, meter status and observation are text, unlike the reading's own meter
     * reading and status id, which are ints.
     */
    String readRequestReading();

    String readRequestMeterStatus();

    String readRequestMeterObservation();

    int readReadingStatus();

    int readNewConsumerStatus();

    int readRereadingStatus();

    int readLocationStatus();

    int readUploadedStatus();

    int readAllocatedRereading();

    String readMlCode();

    String readCaCode();

    String readNmtrCode();

    String readMeterPhoto();

    int readIllegal();

    int readMtrbp();

    String readMeterObservation();

    String readPastObs();

    String readCatId();

    String readTariffId();

    String readConnSizeId();
}
