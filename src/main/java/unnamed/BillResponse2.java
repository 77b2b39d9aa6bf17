/*
 * Adds no fields of its own: each getter hands back one inherited AllocatedBillModel field under
 * the name the bill screens call, so a reply entry can be copied field by field into the stored
 * model.
 */
package unnamed;

/**
 * One bill-distribution allocation of the AllocatedBillToDist reply, read with AllocatedBillModel's
 * keys, under the getter names AllocatedBillFragment calls when it stores it as an
 * AllocatedBillDistributionModel (getConsumerNo is the bill month, "NULL" when nothing is
 * allocated).
 */
public class BillResponse2 extends AllocatedBillModel {
    public String getBillNo() { return rdrId; }
    public String getZoneId() { return zone; }
    public String getWardId() { return ward; }
    public String getLotId() { return lot; }
    public String getMrcId() { return mrc; }
    public String getConsumerNo() { return billMonth; }
    /**
     * The consumer-name place carries the total count and the address place the reader name, while
     * the two date places carry the from and to dates.
     */
    public String getConsumerName() { return totalCounts; }
    public String getAddress() { return readerName; }
    public String getBillAmount() { return ddd; }
    public String getBillDate() { return fromDate; }
    public String getDueDate() { return toDate; }
    public String getMeterNo() { return status; }
}
