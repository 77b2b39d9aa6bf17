package unnamed;

import android.content.Context;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for all database read and write operations.
 * It provides methods for saving data, updating status, and getting records.
 * All operations are performed using Realm's API.
 */
public class ReadingRepository {

    public final ca1 realm;

    /**
     * Constructor for the repository.
     * It initializes the Realm database instance.
     *
     * @param context The application context (not used).
     */
    public ReadingRepository(Context context) {
        // Every method here uses this one instance. The field is final and never reassigned.
        this.realm = ca1.T();
    }

    // ==================== ID generation ====================

    /**
     * Gets the maximum ID from the AllocatedBillDistributionModel table.
     *
     * @return The maximum ID.
     */
    public Number getMaxDownloadId() {
        // Field names in these queries are plain strings, so the compiler cannot check them
        // against the models. This table's key is "ID", while the other tables here use "id".
        return realm.a0(AllocatedBillDistributionModel.class).o("ID");
    }

    /**
     * Gets the maximum ID from the AllocatedReadingModel table.
     *
     * @return The maximum ID.
     */
    public Number getLastReaderInfoId() {
        return realm.a0(AllocatedReadingModel.class).o("id");
    }

    /**
     * Gets the maximum ID from the BillItem table.
     *
     * @return The maximum ID.
     */
    public Number getMaxMeterReadingId() {
        return realm.a0(BillItem.class).o("id");
    }

    /**
     * Gets the maximum ID from the DeviceInfoModel table.
     *
     * @return The maximum ID.
     */
    public Number getMaxUploadId() {
        return realm.a0(DeviceInfoModel.class).o("id");
    }

    /**
     * Gets the maximum ID from the DataReadingModel table.
     *
     * @return The maximum ID.
     */
    public Number getMaxLocationId() {
        return realm.a0(DataReadingModel.class).o("id");
    }

    /**
     * Gets the maximum ID from the AllocatedConsumer table.
     *
     * @return The maximum ID.
     */
    public Number getMaxBillReadingId() {
        return realm.a0(AllocatedConsumer.class).o("id");
    }

    /**
     * Gets the maximum ID from the ConsumerModel table.
     *
     * @return The maximum ID.
     */
    public Number getMaxConsumerId() {
        return realm.a0(ConsumerModel.class).o("id");
    }

    /**
     * Gets the maximum ID from the DeviceConfig table.
     *
     * @return The maximum ID.
     */
    public Number getMaxDeviceId() {
        return realm.a0(DeviceConfig.class).o("id");
    }

    // ==================== Counting ====================

    /**
     * Counts the bill readings with the given reading status for an employee.
     *
     * @param status The reading status.
     * @param empCode The employee code.
     * @return The number of matching bill readings.
     */
    public int countBillReadingsForEmp(int status, String empCode) {
        // Unlike getUnallocatedBillReadings, this count has no allocatedBillRereading filter. For
        // the same arguments, the count can therefore exceed that list's size.
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.d("readingStatus", status);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the consumers whose re-reading status is 1.
     *
     * @param empCode The employee code (not used in the query).
     * @return The number of matching consumers.
     */
    public int countRereadingsPending(String empCode) {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        q.d("rereadingStatus", 1);
        return q.i().size();
    }

    /**
     * Counts the consumers with the given reading status that are not allocated for re-reading.
     *
     * @param readingStatus The reading status.
     * @param empCode The employee code.
     * @return The number of matching consumers.
     */
    public int countUnallocatedConsumers(int readingStatus, String empCode) {
        RealmQuery<ConsumerModel> query = realm.a0(ConsumerModel.class);
        query.d("readingStatus", readingStatus);
        // The allocatedRereading 0 filter leaves out consumers allocated for re-reading.
        // getUnallocatedConsumers applies the same three filters, so change both together to keep
        // the count and the list in step.
        query.d("allocatedRereading", 0);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the bill readings with the given reading status for an employee.
     *
     * @param status The reading status.
     * @param empCode The employee code.
     * @return The number of matching bill readings.
     */
    public int countPendingBillReadings(int status, String empCode) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.d("readingStatus", status);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the location readings with the given reading status and a re-reading status of 0
     * for an employee.
     *
     * @param status The reading status.
     * @param empCode The employee code.
     * @return The number of matching location readings.
     */
    public int countReadingsNotReread(int status, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", status);
        query.d("rereadingStatus", 0);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the read bill readings with the given upload status for an employee.
     *
     * @param uploadStatus The upload status.
     * @param empCode The employee code.
     * @return The number of matching bill readings.
     */
    public int countUploadedBillReadings(int uploadStatus, String empCode) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        // readingStatus is fixed at 1. A row with readingStatus 0 and uploadedStatus 0 is left out
        // even when 0 is passed as uploadStatus.
        query.d("readingStatus", 1);
        query.d("uploadedStatus", uploadStatus);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the downloaded AllocatedBillDistributionModel records of an employee.
     *
     * @param empCode The employee code.
     * @return The number of completed downloads.
     */
    public int countDownloadedByEmp(String empCode) {
        RealmQuery<AllocatedBillDistributionModel> q =
                realm.a0(AllocatedBillDistributionModel.class);
        q.d("downloadedStatus", 1);
        q.e("empCode", empCode);
        return q.i().size();
    }

    /**
     * Counts the downloaded reader information records of an employee.
     *
     * @param empCode The employee code.
     * @return The number of downloaded reader information records.
     */
    public int countDownloadedReaders(String empCode) {
        RealmQuery<AllocatedReadingModel> query = realm.a0(AllocatedReadingModel.class);
        query.d("downloadedStatus", 1);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the read meter readings with the given upload status for an employee.
     *
     * @param uploadStatus The upload status.
     * @param empCode The employee code.
     * @return The number of matching meter readings.
     */
    public int countUploadedReadings(int uploadStatus, String empCode) {
        RealmQuery<BillItem> query = realm.a0(BillItem.class);
        // As in the other upload counts, only rows with readingStatus 1 are counted, whatever
        // uploadStatus is passed.
        query.d("readingStatus", 1);
        query.d("uploadedStatus", uploadStatus);
        // On BillItem the employee field is queried as "EMPCODE", not "empCode" as on the other
        // models.
        query.e("EMPCODE", empCode);
        return query.i().size();
    }

    /**
     * Counts the read location readings with the given location status for an employee.
     *
     * @param locationStatus The location status.
     * @param empCode The employee code.
     * @return The number of matching location readings.
     */
    public int countLocationReadingsForEmp(int locationStatus, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", 1);
        query.d("locationStatus", locationStatus);
        query.e("empCode", empCode);
        return query.i().size();
    }

    /**
     * Counts the read location readings with the given upload status for an employee.
     *
     * @param uploadStatus The upload status.
     * @param empCode The employee code.
     * @return The number of matching location readings.
     */
    public int countUploadedLocationReadings(int uploadStatus, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", 1);
        query.d("uploadedStatus", uploadStatus);
        query.e("empCode", empCode);
        return query.i().size();
    }

    // ==================== Saving ====================

    /**
     * Saves an allocated reading record to the AllocatedReadingModel table.
     *
     * @param info The reading information to save.
     */
    public void saveAllocatedReading(final AllocatedReadingModel info) {
        // The parameters are declared final so the anonymous callback can capture them. Work
        // inside the callback goes through r, the instance handed to it, not through the realm
        // field.
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.M(info); }
        });
    }

    /**
     * Saves a meter reading record to the BillItem table.
     *
     * @param reading The meter reading to save.
     */
    public void saveBillItem(final BillItem reading) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(reading); }
        });
    }

    /**
     * Saves a bill reading record to the AllocatedConsumer table.
     *
     * @param reading The bill reading to save.
     */
    public void saveAllocatedConsumer(final AllocatedConsumer reading) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(reading); }
        });
    }

    /**
     * Saves a consumer record to the ConsumerModel table.
     *
     * @param reading The consumer record to save.
     */
    public void saveConsumer(final ConsumerModel reading) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(reading); }
        });
    }

    /**
     * Saves a location reading record to the DataReadingModel table.
     *
     * @param reading The location reading to save.
     */
    public void saveLocationReading(final DataReadingModel reading) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(reading); }
        });
    }

    /**
     * Saves a download record to the AllocatedBillDistributionModel table.
     *
     * @param download The download record to save.
     */
    public void saveDownload(final AllocatedBillDistributionModel download) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(download); }
        });
    }

    /**
     * Saves an upload record to the DeviceInfoModel table.
     *
     * @param record The upload record to save.
     */
    public void saveUploadRecord(final DeviceInfoModel record) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(record); }
        });
    }

    /**
     * Saves a DFM master record to the DfmMaster table.
     *
     * @param dfm The DFM master to save.
     */
    public void saveDfmMaster(final DfmMaster dfm) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(dfm); }
        });
    }

    /**
     * Saves a device configuration record to the DeviceConfig table.
     *
     * @param config The device configuration to save.
     */
    public void saveDeviceConfig(final DeviceConfig config) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(config); }
        });
    }

    /**
     * Saves a record to the AllocationModel table.
     *
     * @param diff The AllocationModel to save.
     */
    public void saveAllocationModel(final AllocationModel diff) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(diff); }
        });
    }

    public void saveMeterStatus(final MeterStatus record) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(record); }
        });
    }

    public void saveDownloadTarif(final DownloadTarifData master) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(master); }
        });
    }

    /**
     * Saves an employee record to the EmployeeRecord table.
     *
     * @param record The employee record to save.
     */
    public void saveEmployeeRecord(final EmployeeRecord record) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(record); }
        });
    }

    public void saveReaderRecord(final ReaderRecord record) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) { r.Y(record); }
        });
    }

    // ==================== Reading status queries ====================

    /**
     * Gets the allocated readings of an employee.
     *
     * @param empCode The employee code.
     * @return A list of allocated records.
     */
    public ma1<AllocatedReadingModel> getReaderInfosByEmp(String empCode) {
        RealmQuery<AllocatedReadingModel> q = realm.a0(AllocatedReadingModel.class);
        q.e("empCode", empCode);
        return q.i();
    }
    /**
     * Gets the first allocated reading of an employee with the given downloaded status.
     *
     * @param empCode The employee code.
     * @param status The downloaded status.
     * @return The allocated record, or null if not found.
     */
    public AllocatedReadingModel getReaderInfoByEmpAndStatus(String empCode, int status) {
        RealmQuery<AllocatedReadingModel> q = realm.a0(AllocatedReadingModel.class);
        q.e("empCode", empCode);
        q.d("downloadedStatus", status);
        return q.j();
    }

    /**
     * Gets the allocated readings with the given downloaded status.
     *
     * @param status The downloaded status.
     * @return A list of matching records.
     */
    public List<AllocatedReadingModel> getReaderInfosByStatus(int status) {
        RealmQuery<AllocatedReadingModel> q = realm.a0(AllocatedReadingModel.class);
        q.d("downloadedStatus", status);
        return q.i();
    }

    /**
     * Gets the allocated readings with the given reader name.
     *
     * @param readerName The reader name.
     * @return A list of matching records.
     */
    public ma1<AllocatedReadingModel> getReaderInfosByName(String readerName) {
        RealmQuery<AllocatedReadingModel> q = realm.a0(AllocatedReadingModel.class);
        q.e("readerName", readerName);
        return q.i();
    }

    /**
     * Gets the first consumer with the given consumer number.
     *
     * @param number The consumer number.
     * @return The consumer record, or null if none exists.
     */
    public ConsumerModel getConsumerByNumber(String number) {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        q.e("consumerNo", number);
        return q.j();
    }

    /**
     * Gets a consumer record by its ID.
     *
     * @param id The ID of the consumer record to get.
     * @return The consumer record, or null if not found.
     */
    public ConsumerModel getConsumerById(int id) {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        q.d("id", id);
        return q.j();
    }

    /**
     * Gets all consumer records of an employee.
     *
     * @param empCode The employee code.
     * @return A list of the employee's consumers.
     */
    public ma1<ConsumerModel> getConsumersByEmp(String empCode) {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        q.e("empCode", empCode);
        return q.i();
    }

    /**
     * Gets the consumers allocated for re-reading whose re-reading status is 1.
     *
     * @return A list of matching consumers.
     */
    public List<ConsumerModel> getPendingReReadingConsumers() {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        // This differs from getPendingRereadings only in requiring rereadingStatus 1 instead of 0.
        q.d("rereadingStatus", 1);
        q.d("allocatedRereading", 1);
        return q.i();
    }

    /**
     * Gets the first consumer with the given consumer number.
     *
     * @param number The consumer number.
     * @return The consumer record, or null if not found.
     */
    public ConsumerModel findConsumerByNumber(String number) {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        q.e("consumerNo", number);
        return q.j();
    }

    /**
     * Gets the first DFM master with the given code.
     *
     * @param code The DFM code.
     * @return The DFM master record, or null if not found.
     */
    public DfmMaster findDfmMasterByCode(int code) {
        RealmQuery<DfmMaster> q = realm.a0(DfmMaster.class);
        q.d("DFM_CODE", code);
        return q.j();
    }

    /**
     * Gets the consumers allocated for re-reading that have not been re-read.
     *
     * @return A list of consumers pending re-reading.
     */
    public ma1<ConsumerModel> getPendingRereadings() {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        // Consumers with allocatedRereading 0 never appear here, whatever their rereadingStatus.
        q.d("allocatedRereading", 1);
        q.d("rereadingStatus", 0);
        return q.i();
    }

    public ma1<DataReadingModel> getAllLocationReadings() {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        return query.i();
    }

    public ma1<EmployeeRecord> getEmployeeRecords(String empCode) {
        RealmQuery<EmployeeRecord> q = realm.a0(EmployeeRecord.class);
        q.e("empCode", empCode);
        return q.i();
    }

    /**
     * Gets the download records with the given downloaded status.
     *
     * @param status The downloaded status.
     * @return A list of matching download records.
     */
    public List<AllocatedBillDistributionModel> getDownloadsByStatus(int status) {
        RealmQuery<AllocatedBillDistributionModel> q =
                realm.a0(AllocatedBillDistributionModel.class);
        q.d("downloadedStatus", status);
        return q.i();
    }

    public ma1<BillItem> getUploadedMeterReadings(int status) {
        RealmQuery<BillItem> query = realm.a0(BillItem.class);
        query.d("readingStatus", 1);
        query.d("uploadedStatus", status);
        return query.i();
    }

    public EmployeeRecord getFirstEmployeeRecord(String empCode) {
        RealmQuery<EmployeeRecord> q = realm.a0(EmployeeRecord.class);
        q.e("empCode", empCode);
        return q.j();
    }

    /**
     * Gets the first AllocationModel record of an employee.
     *
     * @param empCode The employee code.
     * @return The record, or null if not found.
     */
    public AllocationModel getFirstEmployeeInfo(String empCode) {
        RealmQuery<AllocationModel> q = realm.a0(AllocationModel.class);
        q.e("empCode", empCode);
        return q.j();
    }

    public ma1<AllocationModel> getAllocationsByEmp(String empCode) {
        RealmQuery<AllocationModel> q = realm.a0(AllocationModel.class);
        q.e("empCode", empCode);
        return q.i();
    }

    public ma1<AllocatedBillDistributionModel> getDownloadsForEmp(String empCode) {
        RealmQuery<AllocatedBillDistributionModel> q =
                realm.a0(AllocatedBillDistributionModel.class);
        q.e("empCode", empCode);
        return q.i();
    }

    /**
     * Gets the bill readings with the given reading status that are not allocated for re-reading.
     *
     * @param status The reading status.
     * @return A list of matching bill readings.
     */
    public ma1<AllocatedConsumer> getBillReadingsByStatus(int status) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.d("readingStatus", status);
        // Bill readings allocated for re-reading are left out, so this list can be shorter than
        // countBillReadingsForEmp for the same status.
        query.d("allocatedBillRereading", 0);
        return query.i();
    }

    /**
     * Gets all bill readings of an employee.
     *
     * @param empCode The employee code.
     * @return A list of the employee's bill readings.
     */
    public ma1<AllocatedConsumer> getBillReadingsByEmp(String empCode) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.e("empCode", empCode);
        return query.i();
    }

    /**
     * Gets the first AllocatedBillModel record with the given downloaded status.
     *
     * @param status The downloaded status.
     * @return The record, or null if not found.
     */
    public AllocatedBillModel getBillModelByStatus(int status) {
        RealmQuery<AllocatedBillModel> query = realm.a0(AllocatedBillModel.class);
        query.d("downloadedStatus", status);
        return query.j();
    }

    /**
     * Gets the bill readings of an employee with the given reading status that are not
     * allocated for re-reading.
     *
     * @param readingStatus The reading status.
     * @param empCode The employee code.
     * @return A list of matching bill readings.
     */
    public ma1<AllocatedConsumer> getUnallocatedBillReadings(
            int readingStatus, String empCode) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.d("readingStatus", readingStatus);
        query.d("allocatedBillRereading", 0);
        query.e("empCode", empCode);
        return query.i();
    }

    public ma1<AllocatedConsumer> getBillReadingsForEmp(int status, String empCode) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.d("readingStatus", status);
        query.d("allocatedBillRereading", 0);
        query.e("empCode", empCode);
        return query.i();
    }

    public BillItem getFirstMeterReading() {
        return realm.a0(BillItem.class).j();
    }

    public ma1<BillItem> getMeterReadingsByStatus(int status) {
        RealmQuery<BillItem> query = realm.a0(BillItem.class);
        query.d("readingStatus", status);
        return query.i();
    }

    public ma1<BillItem> getAllMeterReadings() {
        return realm.a0(BillItem.class).i();
    }

    /**
     * Gets a bill reading by its ID.
     *
     * @param id The ID of the bill reading.
     * @return The bill reading, or null if not found.
     */
    public AllocatedConsumer getBillReadingById(int id) {
        RealmQuery<AllocatedConsumer> query = realm.a0(AllocatedConsumer.class);
        query.d("id", id);
        return query.j();
    }

    /**
     * Gets the first meter reading from the BillItem table.
     *
     * @return The first meter reading, or null if none exists.
     */
    public BillItem getAnyMeterReading() {
        RealmQuery<BillItem> q = realm.a0(BillItem.class);
        return q.j();
    }

    public ma1<DataReadingModel> getLocationReadings(int locationStatus, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", 1);
        query.d("locationStatus", locationStatus);
        query.e("empCode", empCode);
        return query.i();
    }

    public ma1<DataReadingModel> getLocationReadingsByUpload(
            int readingStatus, int uploadStatus) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", readingStatus);
        query.d("uploadedStatus", uploadStatus);
        return query.i();
    }

    public ma1<DataReadingModel> getLocationReadingsByRereading(
            int rereadingStatus, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("rereadingStatus", rereadingStatus);
        query.e("empCode", empCode);
        return query.i();
    }

    public ma1<DataReadingModel> getUploadedLocationsForEmp(
            int uploadStatus, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", 1);
        query.d("uploadedStatus", uploadStatus);
        query.e("empCode", empCode);
        return query.i();
    }

    // ==================== Deletes ====================

    /**
     * Deletes the download records of a reader with the given downloaded status.
     *
     * @param rdrId The reader ID.
     * @param status The downloaded status.
     */
    public void deleteDownloadsByRdr(final String rdrId, final int status) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                // The query is built on r, the callback's instance, like the other writes in this
                // class.
                RealmQuery<AllocatedBillDistributionModel> q =
                        r.a0(AllocatedBillDistributionModel.class);
                // The reader field is queried as "RDRID" in upper case, and the downloadedStatus
                // filter also applies, so other statuses for the same reader are kept.
                q.e("RDRID", rdrId);
                q.d("downloadedStatus", status);
                q.i().c();
            }
        });
    }

    /**
     * Deletes the download records with the given downloaded status.
     *
     * @param status The downloaded status.
     */
    public void deleteDownloadsByStatus(final int status) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedBillDistributionModel> q =
                        r.a0(AllocatedBillDistributionModel.class);
                q.d("downloadedStatus", status);
                q.i().c();
            }
        });
    }

    /**
     * Deletes all records from the AllocatedBillDistributionModel table.
     */
    public void deleteDownloads() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(AllocatedBillDistributionModel.class);
            }
        });
    }

    public void deleteAllDownloads() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(AllocatedBillDistributionModel.class);
            }
        });
    }

    /**
     * Deletes all records from the AllocatedReadingModel table.
     */
    public void deleteReaderInfos() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(AllocatedReadingModel.class);
            }
        });
    }

    /**
     * Deletes the allocated readings with the given downloaded status.
     *
     * @param status The downloaded status.
     */
    public void deleteReaderInfosByStatus(final int status) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedReadingModel> q = r.a0(AllocatedReadingModel.class);
                q.d("downloadedStatus", status);
                q.i().c();
            }
        });
    }

    /**
     * Deletes the allocated readings of a reader with the given downloaded status.
     *
     * @param rdrId The reader ID.
     * @param status The downloaded status.
     */
    public void deleteReaderInfosByRdr(final String rdrId, final int status) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedReadingModel> q = r.a0(AllocatedReadingModel.class);
                // Rows for this reader with any other downloadedStatus are kept.
                q.e("RDRID", rdrId);
                q.d("downloadedStatus", status);
                q.i().c();
            }
        });
    }

    /**
     * Deletes all allocated readings of an employee.
     *
     * @param empCode The employee code.
     */
    public void deleteReaderInfosByEmp(final String empCode) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedReadingModel> q = r.a0(AllocatedReadingModel.class);
                q.e("empCode", empCode);
                q.i().c();
            }
        });
    }

    /**
     * Deletes the uploaded location readings of an employee and all consumers whose
     * re-reading status is 1.
     *
     * @param empCode The employee code.
     */
    public void deleteUploadedByEmp(final String empCode) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<DataReadingModel> q = r.a0(DataReadingModel.class);
                q.d("uploadedStatus", 1);
                q.e("empCode", empCode);
                q.i().c();
                // This second delete has no empCode filter. Consumers of every employee with
                // rereadingStatus 1 are removed, not only those of empCode.
                RealmQuery<ConsumerModel> q2 = r.a0(ConsumerModel.class);
                q2.d("rereadingStatus", 1);
                q2.i().c();
            }
        });
    }

    /**
     * Deletes all records from the BillItem, EmployeeRecord and AllocatedConsumer tables.
     */
    public void clearReadingTables() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                // These three tables are emptied completely, for every employee, not for one.
                r.Q(BillItem.class);
                r.Q(EmployeeRecord.class);
                r.Q(AllocatedConsumer.class);
            }
        });
    }

    /**
     * Deletes all DfmMaster records.
     */
    public void deleteDfmMasters() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(DfmMaster.class);
            }
        });
    }

    /**
     * Deletes all DownloadTarifData records.
     */
    public void deleteNameMasters() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(DownloadTarifData.class);
            }
        });
    }

    /**
     * Deletes all ReaderRecord records.
     */
    public void deleteSyncLogs() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(ReaderRecord.class);
            }
        });
    }

    /**
     * Deletes the device configuration record with ID 1.
     */
    public void clearDeviceConfig() {
        // The query runs on the realm field before the callback, and its results are held in a
        // final local so the anonymous callback can reach them. It matches only the row with id 1,
        // whatever employee that config belongs to.
        final RealmQuery<DeviceConfig> q = realm.a0(DeviceConfig.class);
        q.d("id", 1);
        final ma1<DeviceConfig> results = q.i();
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                results.c();
            }
        });
    }

    /**
     * Deletes all meter status records.
     */
    public void deleteMeterStatuses() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                r.Q(MeterStatus.class);
            }
        });
    }

    /**
     * Deletes all uploaded meter readings.
     */
    public void deleteUploadedMeterReadings() {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<BillItem> q = r.a0(BillItem.class);
                // This has no employee filter: uploaded meter readings of every employee are
                // removed.
                q.d("uploadedStatus", 1);
                q.i().c();
            }
        });
    }

    /**
     * Deletes the consumers allocated for re-reading with the given re-reading status.
     */
    public void deleteRereadingsByStatus(final int rereadingStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<ConsumerModel> q = r.a0(ConsumerModel.class);
                // Only consumers allocated for re-reading are removed. Rows with
                // allocatedRereading 0 and the same status stay.
                q.d("rereadingStatus", rereadingStatus);
                q.d("allocatedRereading", 1);
                q.i().c();
            }
        });
    }

    /**
     * Deletes the consumers allocated for re-reading with the given consumer number,
     * meter number and re-reading status.
     */
    public void deleteAllocatedRereadings(final String consumerNo, final String meterNo, final int rereadingStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<ConsumerModel> q = r.a0(ConsumerModel.class);
                q.e("consumerNo", consumerNo);
                q.e("meterNo", meterNo);
                q.d("rereadingStatus", rereadingStatus);
                // Every row matching all four filters is removed, so duplicates of the same
                // consumer and meter go together.
                q.d("allocatedRereading", 1);
                q.i().c();
            }
        });
    }


    /**
     * Removes this employee's rows from ConsumerModel, DataReadingModel and AllocationModel only.
     * The employee's AllocatedConsumer, BillItem, AllocatedReadingModel, EmployeeRecord and
     * DeviceConfig rows stay.
     */
    public void deleteEmployeeData(final String empCode) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<ConsumerModel> q = r.a0(ConsumerModel.class);
                q.e("empCode", empCode);
                q.i().c();
                RealmQuery<DataReadingModel> q2 = r.a0(DataReadingModel.class);
                q2.e("empCode", empCode);
                q2.i().c();
                RealmQuery<AllocationModel> q3 = r.a0(AllocationModel.class);
                q3.e("empCode", empCode);
                q3.i().c();
            }
        });
    }

    // ==================== Updates ====================

    /**
     * Updates the upload status of a not yet uploaded DeviceInfoModel record.
     *
     * @param id The ID of the record to update.
     * @param status The new upload status.
     */
    public void updateUploadStatus(final int id, final int status) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<DeviceInfoModel> q = r.a0(DeviceInfoModel.class);
                q.d("id", id);
                q.a();
                // Only a record still at UPLOADSTATUS 0 can match. Once a call sets a non-zero
                // status, a second call with the same id finds nothing and changes nothing. An id
                // with no record also changes nothing, because of the null check below.
                q.d("UPLOADSTATUS", 0);
                DeviceInfoModel info = q.j();
                if (info != null) info.setUploadStatus(status);
            }
        });
    }

    /**
     * Marks a download record as complete.
     *
     * @param id The ID of the download record.
     */
    public void markDownloadComplete(final int id) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedBillDistributionModel> q =
                        r.a0(AllocatedBillDistributionModel.class);
                q.d("ID", id);
                // Unlike updateUploadStatus, the result is used without a null check, so a record
                // with this ID must already exist. This model's key field is queried as "ID" in
                // upper case.
                q.j().setDownloadedStatus(1);
            }
        });
    }

    /**
     * Marks a single reader information record as complete.
     *
     * @param id The ID of the record to update.
     */
    public void markReaderInfoComplete(final int id) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedReadingModel> q = r.a0(AllocatedReadingModel.class);
                q.d("id", id);
                // The result is used directly, so a record with this id must exist when this runs.
                q.j().setDownloadedStatus(1);
            }
        });
    }

    /**
     * Updates the upload and reading codes of a meter reading.
     *
     * @param id The ID of the meter reading to update.
     * @param uploadStatus The new upload status.
     * @param readingStatus The new reading status.
     */
    public void updateMeterReadingCodes(final int id, final int uploadStatus, final int readingStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<BillItem> q = r.a0(BillItem.class);
                q.d("id", id);
                BillItem meterReading = q.j();
                // There is no null check here, so a BillItem with this id must exist before both
                // fields are set.
                meterReading.setUploadedStatus(uploadStatus);
                meterReading.setReadingStatus(readingStatus);
            }
        });
    }

    /**
     * Updates the status fields of a bill reading.
     *
     * @param id The ID of the bill reading to update.
     * @param readingStatus The new reading status.
     * @param uploadStatus The new upload status.
     * @param downloadStatus The new download status.
     */
    public void updateBillReading(
            final int id,
            final int readingStatus,
            final int uploadStatus,
            final int downloadStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<AllocatedConsumer> q = r.a0(AllocatedConsumer.class);
                q.d("id", id);
                AllocatedConsumer reading = q.j();
                // All three status fields are written from the arguments on every call, and the
                // record must exist because the result is not checked for null.
                reading.setUploadedStatus(readingStatus);
                reading.setBillStatus(uploadStatus);
                reading.setReadingStatus(downloadStatus);
            }
        });
    }

    /**
     * Updates the status fields of a consumer record.
     *
     * @param consumerId The ID of the consumer record to update.
     * @param meterStatusId The new meter status ID.
     * @param status The new status.
     * @param onlineStatus The new online status.
     * @param rereadingStatus The new re-reading status.
     * @param readingStatus Not used.
     */
    public void updateConsumerReading(
            final int consumerId,
            final int meterStatusId,
            final int status,
            final int onlineStatus,
            final int rereadingStatus,
            final int readingStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<ConsumerModel> q = r.a0(ConsumerModel.class);
                q.d("id", consumerId);
                ConsumerModel reading = q.j();
                // The consumer with this id must exist, since the result is used directly. Four
                // fields are set from the arguments on each call.
                reading.setReadingStatus(meterStatusId);
                reading.setNewConsumerStatus(status);
                reading.setRereadingStatus(onlineStatus);
                reading.setLocationStatus(rereadingStatus);
            }
        });
    }

    /**
     * Updates the location status of a not yet uploaded location reading.
     *
     * @param consumerNo The consumer number of the reading to update.
     * @param meterNo The meter number of the reading to update.
     * @param locStatus The new location status.
     */
    public void updateLocationUploadStatus(
            final String consumerNo,
            final String meterNo,
            final int locStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<DataReadingModel> q = r.a0(DataReadingModel.class);
                q.e("consumerNo", consumerNo);
                // Three filters together select the row: consumerNo, meterNo and uploadedStatus 0.
                q.a();
                q.e("meterNo", meterNo);
                q.a();
                // Readings that are already uploaded are excluded, and only one object comes back.
                // If several pending rows share consumerNo and meterNo, only one gets the new
                // location status. If nothing matches, no row changes.
                q.d("uploadedStatus", 0);
                DataReadingModel reading = q.j();
                if (reading != null) reading.setUploadedStatus(locStatus);
            }
        });
    }

    /**
     * Updates a location reading of an employee with the user's input.
     *
     * @param consumerNo The consumer number of the reading to update.
     * @param empCode The employee code of the reading to update.
     * @param status The new reading status.
     * @param reading The user's input for the reading.
     * @param meterSts The user's input for the meter status.
     * @param jidaStatus Not used.
     * @param locStatus The user's input for the location status.
     * @param locName The user's input for the location name.
     * @param meterLoc The user's input for the meter location.
     * @param imagePath The user's input for the image path.
     * @param locPath The user's input for the location path.
     * @param uploadDate The user's input for the upload date.
     * @param rereadingStatus Not used.
     */
    public void updateLocationReading(
            final String consumerNo,
            final String empCode,
            final int status,
            final String reading,
            final String meterSts,
            final String jidaStatus,
            final String locStatus,
            final String locName,
            final String meterLoc,
            final String imagePath,
            final String locPath,
            final String uploadDate,
            final String rereadingStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<DataReadingModel> q = r.a0(DataReadingModel.class);
                q.e("consumerNo", consumerNo);
                q.e("empCode", empCode);
                DataReadingModel loc = q.j();
                // The match uses consumerNo and empCode only, with no uploadedStatus filter, so a
                // reading that is already uploaded can match too. The result is used directly, so
                // a matching row must exist.
                loc.setRequestStatus(status);
                loc.setRequestReading(reading);
                loc.setRequestMeterStatus(meterSts);
                loc.setRequestMeterObservation(locStatus);
                loc.setNmtrCode(locName);
                loc.setReaderRemark(meterLoc);
                loc.setMeterImage(imagePath);
                loc.setOptionalImage(locPath);
                loc.setMeterReadingDateTime(uploadDate);
            }
        });
    }

    public void updateMeterReadingDetails(
            final int meterId,
            final int readingStatus,
            final String readingValue,
            final String meterNumber,
            final String imagePath,
            final int uploadStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<BillItem> q = r.a0(BillItem.class);
                q.d("id", meterId);
                BillItem reading = q.j();
                // A BillItem with this id must exist, since the result is not checked for null.
                // Each call writes all five fields from the arguments.
                reading.setDelivered(readingStatus);
                reading.setObservation(readingValue);
                reading.setReaderRemark(meterNumber);
                reading.setBillDistDate(imagePath);
                reading.setUploadedStatus(uploadStatus);
            }
        });
    }

    /**
     * Updates the device configuration of an employee with the user's input.
     *
     * @param empCode The employee code of the configuration to update.
     * @param imei The user's input for the IMEI number.
     * @param name The user's input for the device name.
     * @param timeoutType The user's input for the timeout type.
     * @param readingInterval The user's input for the reading interval.
     * @param simNumber The user's input for the SIM number.
     * @param serialNumber The user's input for the serial number.
     * @param status The user's input for the status.
     * @param date The user's input for the date.
     * @param version The user's input for the version.
     * @param connectionType The user's input for the connection type.
     */
    public void updateDeviceConfig(
            final String empCode,
            final String imei,
            final String name,
            final String timeoutType,
            final String readingInterval,
            final String simNumber,
            final String serialNumber,
            final int status,
            final String date,
            final String version,
            final String connectionType) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<DeviceConfig> q = r.a0(DeviceConfig.class);
                q.e("empCode", empCode);
                DeviceConfig cfg = q.j();
                // Only the single returned config for empCode is changed. Every field listed is
                // set from the arguments on each call, so callers must pass the current value of
                // any field they mean to keep. A config for empCode must exist, since the result
                // is used without a null check.
                cfg.setEmpName(imei);
                cfg.setEmpMobileNo(name);
                cfg.setEmpEmail(timeoutType);
                cfg.setRdrid(readingInterval);
                cfg.setZone(simNumber);
                cfg.setArea(serialNumber);
                cfg.setIsValid(status);
                cfg.setEmDepartment(date);
                cfg.setAv(version);
                cfg.setAppIsLogged(connectionType);
            }
        });
    }

    /**
     * Updates a single detail of the device configuration of an employee.
     *
     * @param empCode The employee code of the configuration to update.
     * @param detail The new value.
     */
    public void updateDeviceDetail(final String empCode, final String detail) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<DeviceConfig> q = r.a0(DeviceConfig.class);
                q.e("empCode", empCode);
                // A config for empCode must exist, because the result is dereferenced directly.
                q.j().setEmpPassword(detail);
            }
        });
    }

    // ==================== Retrieval ====================

    /**
     * Gets the consumers of an employee with the given reading status that are not
     * allocated for re-reading.
     *
     * @param readingStatus The reading status.
     * @param empCode The employee code.
     * @return A list of matching consumers.
     */
    public ma1<ConsumerModel> getUnallocatedConsumers(
            int readingStatus, String empCode) {
        RealmQuery<ConsumerModel> query = realm.a0(ConsumerModel.class);
        query.d("readingStatus", readingStatus);
        query.d("allocatedRereading", 0);
        query.e("empCode", empCode);
        return query.i();
    }

    /**
     * Gets the names of all meter statuses.
     *
     * @return A list of meter status names.
     */
    public ArrayList<String> getMeterStatusNames() {
        ArrayList<String> names = new ArrayList<>();
        // An empty table gives an empty list, never null. The names follow the iteration order of
        // the results.
        for (MeterStatus t : realm.a0(MeterStatus.class).i()) names.add(t.getName());
        return names;
    }

    /**
     * Gets the names of all DownloadTarifData records.
     *
     * @return A list of names.
     */
    public ArrayList<String> getNameMasterNames() {
        ArrayList<String> names = new ArrayList<>();
        // An empty table gives an empty list, never null.
        for (DownloadTarifData s : realm.a0(DownloadTarifData.class).i()) names.add(s.getTarifName());
        return names;
    }

    /**
     * Gets the first DownloadTarifData record with the given name.
     *
     * @param name The name to find.
     * @return The record, or null if not found.
     */
    public DownloadTarifData getNameMasterByName(String name) {
        RealmQuery<DownloadTarifData> q = realm.a0(DownloadTarifData.class);
        q.e("NAME", name);
        return q.j();
    }

    /**
     * Gets the names of the DFM masters with the given meter status.
     *
     * @param glcStatus The meter status.
     * @return A list of DFM master names.
     */
    public ArrayList<String> getDfmNamesByStatus(int glcStatus) {
        ArrayList<String> names = new ArrayList<>();
        RealmQuery<DfmMaster> q = realm.a0(DfmMaster.class);
        q.d("MTRSTATUS", glcStatus);
        // If no DFM master has this MTRSTATUS, the list is empty, not null.
        for (DfmMaster m : q.i()) names.add(m.getName());
        return names;
    }

    /**
     * Gets the first DFM master with the given code.
     *
     * @param code The DFM code.
     * @return The DFM master record, or null if not found.
     */
    public DfmMaster getDfmMasterByCode(int code) {
        RealmQuery<DfmMaster> q = realm.a0(DfmMaster.class);
        q.d("DFM_CODE", code);
        return q.j();
    }

    /**
     * Gets the first DFM master with the given definition name.
     *
     * @param name The definition name.
     * @return The DFM master record, or null if not found.
     */
    public DfmMaster getDfmMasterByName(String name) {
        RealmQuery<DfmMaster> q = realm.a0(DfmMaster.class);
        q.e("DFM_DEFNAME", name);
        return q.j();
    }

    /**
     * Gets the DFM masters with the given meter status.
     *
     * @param glcStatus The meter status.
     * @return A list of DFM master records.
     */
    public ma1<DfmMaster> getDfmMastersByStatus(int glcStatus) {
        RealmQuery<DfmMaster> q = realm.a0(DfmMaster.class);
        q.d("MTRSTATUS", glcStatus);
        return q.i();
    }

    public DfmMaster getFirstDfmMaster() {
        return realm.a0(DfmMaster.class).j();
    }

    public DeviceConfig getDeviceConfigByEmp(String empCode) {
        RealmQuery<DeviceConfig> q = realm.a0(DeviceConfig.class);
        q.e("empCode", empCode);
        return q.j();
    }

    public DeviceConfig getDeviceConfigByEmpAndValidity(String empCode, int isValid) {
        RealmQuery<DeviceConfig> q = realm.a0(DeviceConfig.class);
        q.e("empCode", empCode);
        // Both empCode and isValid must match, so a config with another isValid value for the same
        // employee is not returned.
        q.d("isValid", isValid);
        return q.j();
    }

    public DeviceConfig getDeviceConfigByImei(String imei) {
        RealmQuery<DeviceConfig> q = realm.a0(DeviceConfig.class);
        // The IMEI is matched through the "deviceImei" field, the same value that
        // updateDeviceConfig writes from its imei argument.
        q.e("deviceImei", imei);
        return q.j();
    }

    // ==================== Misc ====================

    /**
     * Gets the first record from the AllocatedReadingModel table.
     *
     * @return The first record, or null if none exists.
     */
    public AllocatedReadingModel getFirstReaderInfo() {
        RealmQuery<AllocatedReadingModel> q = realm.a0(AllocatedReadingModel.class);
        return q.j();
    }

    public ConsumerModel getFirstConsumerReading() {
        RealmQuery<ConsumerModel> q = realm.a0(ConsumerModel.class);
        return q.j();
    }

    /**
     * Gets the first reader information record with the given downloaded status.
     *
     * @param status The downloaded status.
     * @return The record, or null if not found.
     */
    public AllocatedReadingModel getFirstReaderInfoByStatus(int status) {
        RealmQuery<AllocatedReadingModel> q = realm.a0(AllocatedReadingModel.class);
        q.d("downloadedStatus", status);
        return q.j();
    }

    public DataReadingModel getFirstLocationReading() {
        return realm.a0(DataReadingModel.class).j();
    }

    public DeviceConfig getFirstDeviceConfig() {
        return realm.a0(DeviceConfig.class).j();
    }

    public DeviceInfoModel getFirstUploadRecord() {
        return realm.a0(DeviceInfoModel.class).j();
    }

    /**
     * Gets a reader record by its position in the stored list.
     *
     * @param position The position, 1 for the first record.
     * @return The record, or null if there are fewer records.
     */
    public ReaderRecord getReaderRecord(int position) {
        ma1<ReaderRecord> records = realm.a0(ReaderRecord.class).i();
        return position <= records.size() ? records.get(position - 1) : null;
    }

    public MeterStatus getMeterStatusById(int id) {
        RealmQuery<MeterStatus> q = realm.a0(MeterStatus.class);
        q.d("meterStatus_id", id);
        return q.j();
    }

    public MeterStatus getMeterStatusByName(String name) {
        RealmQuery<MeterStatus> q = realm.a0(MeterStatus.class);
        q.e("meterStatus_name", name);
        return q.j();
    }

    public ma1<MeterStatus> getAllMeterStatuses() {
        return realm.a0(MeterStatus.class).i();
    }

    /**
     * Gets the location readings of an employee with the given reading and re-reading status.
     *
     * @param readingStatus The reading status.
     * @param rereadingStatus The re-reading status.
     * @param empCode The employee code.
     * @return A list of matching location readings.
     */
    public ma1<DataReadingModel> getLocationReadingsByStatus(
            int readingStatus, int rereadingStatus, String empCode) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", readingStatus);
        query.d("rereadingStatus", rereadingStatus);
        query.e("empCode", empCode);
        return query.i();
    }

    /**
     * Gets at most 5 location readings with the given reading and upload status.
     *
     * @param readingStatus The reading status.
     * @param uploadStatus The upload status.
     * @return A list of location readings.
     */
    public ma1<DataReadingModel> getLocationReadingsLimited(int readingStatus, int uploadStatus) {
        RealmQuery<DataReadingModel> query = realm.a0(DataReadingModel.class);
        query.d("readingStatus", readingStatus);
        query.d("uploadedStatus", uploadStatus);
        // At most five rows come back per call. With 12 matching rows, the other 7 are not in this
        // result.
        query.n(5);
        return query.i();
    }

    /**
     * Gets all download records of an employee.
     *
     * @param empCode The employee code.
     * @return A list of download records for the employee.
     */
    public ma1<AllocatedBillDistributionModel> getDownloadRecordsByEmp(String empCode) {
        RealmQuery<AllocatedBillDistributionModel> q =
                realm.a0(AllocatedBillDistributionModel.class);
        q.e("empCode", empCode);
        return q.i();
    }

    /**
     * Gets at most 10 upload records with the given upload status.
     *
     * @param status The upload status.
     * @return A list of upload records.
     */
    public ma1<DeviceInfoModel> getUploadRecordsLimited(int status) {
        RealmQuery<DeviceInfoModel> q = realm.a0(DeviceInfoModel.class);
        q.d("UPLOADSTATUS", status);
        // At most ten rows come back per call. Any further matching rows are not in this result.
        q.n(10);
        return q.i();
    }

    /**
     * Gets at most 5 meter readings with the given reading and upload status.
     *
     * @param readingStatus The reading status.
     * @param uploadStatus The upload status.
     * @return A list of meter readings.
     */
    public ma1<BillItem> getMeterReadingsLimited(int readingStatus, int uploadStatus) {
        RealmQuery<BillItem> query = realm.a0(BillItem.class);
        query.d("readingStatus", readingStatus);
        query.d("uploadedStatus", uploadStatus);
        query.n(5); // Limit to the first five records
        return query.i(); // Fetch results
    }

    /**
     * Updates the uploaded status of a not yet uploaded meter reading.
     *
     * @param serviceNo The service number of the meter reading to update.
     * @param uploadedStatus The new uploaded status.
     */
    public void updateMeterReadingStatus(final String serviceNo, final int uploadedStatus) {
        realm.R(new ca1.a() {
            @Override
            public void a(ca1 r) {
                RealmQuery<BillItem> query = r.a0(BillItem.class);
                query.e("SERVICENO", serviceNo);
                query.a();
                // Only rows still at uploadedStatus 0 can match, and a single object comes back.
                // Example: two pending rows share a service number and a non-zero status is
                // passed. The first call updates one row, the second call updates the other, and a
                // third call finds none and does nothing.
                query.d("uploadedStatus", 0);
                BillItem meterReading = query.j(); // Get first matching record
                if (meterReading != null) {
                    meterReading.setUploadedStatus(uploadedStatus);
                }
            }
        });
    }

    /**
     * Closes the Realm instance.
     */
    public void closeRealm() {
        // The field is final, so after this call the repository still holds the closed instance.
        // Create a new ReadingRepository instead of reusing this one.
        realm.close();
    }
}
