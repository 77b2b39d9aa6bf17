/*
 * Every value is a String except the allocation id and the downloaded status, which are ints.
 * Several getters end in 2 and sit beside unsuffixed ones such as getEmpCode and getStatus.
 */
package unnamed;

/**
 * Read access to the fields of a bill-distribution allocation.
 */
public interface AllocatedBillDistributionModelInterface {

    String getDdd();

    String getReaderName();

    String getRdrId2();

    String getEmpCode();

    String getMrcName2();

    String getLotName2();

    String getZoneName2();

    String getWardName2();

    String getMrc2();

    String getLot2();

    String getToDate2();

    String getBillMonth();

    String getTotalCounts2();

    String getZone2();

    String getWard2();

    String getStatus();

    int getAllocationId();

    String getFromDate();

    int getDownloadedStatus();
}
