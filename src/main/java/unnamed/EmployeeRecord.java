/*
 * Reuses AllocationModel's fields and constructor unchanged. It adds only two alias getters, which
 * return the ward as the group and the total as the consumer count.
 */
package unnamed;

/**
 * The bill-distribution allocation of an employee (zone, group, MRC, lot, bill count). It has the
 * fields of {@link AllocationModel} but is stored apart from the reading allocations.
 */
public class EmployeeRecord extends AllocationModel {

    /**
     * Leaves every field at its default, for code that creates the object first and fills it
     * afterwards.
     */
    public EmployeeRecord() {
    }

    /**
     * Same argument order as AllocationModel: empCode, zone, ward, mrc, lot, total, proceed,
     * uploaded, zoneName, wardName, mrcName, lotName.
     */
    public EmployeeRecord(String empCode, String zone, String ward, String mrc, String lot, String total, String proceed,
                          String uploaded, String zoneName, String wardName, String mrcName, String lotName) {
        super(empCode, zone, ward, mrc, lot, total, proceed, uploaded, zoneName, wardName, mrcName, lotName);
    }

    /**
     * The group is the ward.
     */
    public String getGroup() {
        return getWard();
    }

    public String getTotalConsumers() {
        return getTotal();
    }
}
