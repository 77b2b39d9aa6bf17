/*
 * Builds a stored meter status either empty or from ten values passed to the inherited setters,
 * and adds short getter names that read the inherited fields.
 */
package unnamed;

/**
 * A meter status as the repository stores and reads it; the fields are those of
 * {@link MeterStatusModel}.
 */
public class MeterStatus extends MeterStatusModel {

    /**
     * Leaves every field at its default, 0 for numbers and null for text, until the setters are
     * called.
     */
    public MeterStatus() {
    }

    /**
     * The arguments follow the stored fields: id, name, name value, bill id, average months,
     * average meter status, reading mandatory, photo required, high, low.
     */
    public MeterStatus(int id, String name, String nameValue, int billId, int avgMonths, String avgMeterStatus,
                       int readingMandatory, int photoReq, int high, int low) {
        // Each argument goes to the setter of its field in order; swapping two int arguments still
        // compiles but stores each in the other's field.
        setMeterStatusId(id);
        setMeterStatusName(name);
        setMeterStatusNameValue(nameValue);
        setMeterStatusBillID(billId);
        setMeterStatusAvgMonths(avgMonths);
        setMeterStatusAvgMeterStatus(avgMeterStatus);
        setMeterStatusReadingMandatory(readingMandatory);
        setMeterStatusPhotoReq(photoReq);
        setMeterStatusHigh(high);
        setMeterStatusLow(low);
    }

    public String getName() {
        return getMeterStatusName();
    }

    /**
     * The status id, which is also the MTRSTATUS of its observations.
     */
    public int getStatusCode() {
        return getMeterStatusId();
    }

    /**
     * Returns the status id, the same value as getStatusCode and getId.
     */
    public int getConnectionType() {
        return getMeterStatusId();
    }

    /**
     * Returns the bill id under a different name.
     */
    public int getBillingRate() {
        return getMeterStatusBillID();
    }

    /**
     * Returns the stored low value.
     */
    public int getMinReading() {
        return getMeterStatusLow();
    }
}
