/*
 * Declares String getters for an allocated bill's reader, area codes and names, dates, month,
 * counts and status; the downloaded status is the only int.
 */
package unnamed;

/**
 * Read access to the fields of an allocated bill.
 */
public interface BillModel {

    String getDdd();

    String getReaderName();

    String getRdrId();

    String getMrcName();

    String getLotName();

    String getZoneName();

    String getWardName();

    String getMrc();

    String getLot();

    String getToDate();

    String getBillMonth();

    String getTotalCounts();

    String getZone();

    String getWard();

    String getStatus();

    String getFromDate();

    int getDownloadedStatus();
}
