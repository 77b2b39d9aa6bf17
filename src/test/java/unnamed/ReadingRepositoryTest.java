/*
 * setUp runs before each test, so every test starts from a configured store with the reading and
 * consumer tables cleared. The test then saves four rows, two per employee, and checks the
 * repository's employee-filtered list, count and delete against them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * ReadingRepository's employee rules on the database as App.onCreate sets it up: the readings of
 * one employee are listed, counted and deleted apart from another's, which no job test covers.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRepositoryTest {

    private ReadingRepository repository;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The same calls as App.onCreate.
        ca1.W(context);
        fa1.a builder = new fa1.a();
        builder.g("water_meter_reading.realm");
        builder.h(5L);
        builder.f(new SchemaMigration());
        ca1.Z(builder.a());

        repository = new ReadingRepository(context);
        // The store is shared by every instance, so the tables used here start empty.
        repository.realm.R(r -> {
            r.Q(DataReadingModel.class);
            r.Q(ConsumerModel.class);
        });
    }

    /**
     * Builds one row; the meter number is derived from the consumer number, so consumer C1 gets
     * meter MC1.
     */
    private DataReadingModel reading(int id, String consumerNo, String empCode, int readingStatus, int uploadedStatus) {
        DataReadingModel reading = new DataReadingModel();
        reading.setId(id);
        reading.setConsumerNo(consumerNo);
        reading.setMeterNo("M" + consumerNo);
        reading.setEmpCode(empCode);
        reading.setReadingStatus(readingStatus);
        reading.setUploadedStatus(uploadedStatus);
        return reading;
    }

    @Test
    public void anotherEmployeesReadingsAreNotListedCountedOrDeleted() {
        // E1 owns C1 (uploaded 1) and C2 (uploaded 0), and E2 owns C3 and C4 the same way. Each
        // check therefore has a row of the other employee that would match apart from the code.
        repository.saveLocationReading(reading(1, "C1", "E1", 1, 1));
        repository.saveLocationReading(reading(2, "C2", "E1", 1, 0));
        repository.saveLocationReading(reading(3, "C3", "E2", 1, 1));
        repository.saveLocationReading(reading(4, "C4", "E2", 1, 0));

        assertEquals(List.of("C1", "C2"), consumerNos(repository.getLocationReadingsByStatus(1, 0, "E1")));
        // Of the two rows with uploaded status 1, only C1 is E1's, so the count is 1.
        assertEquals(1, repository.countUploadedLocationReadings(1, "E1"));

        repository.deleteUploadedByEmp("E1");

        // Only C1 is gone: C2 is E1's but not uploaded, and C3, although uploaded, is E2's.
        assertEquals(List.of("C2", "C3", "C4"), consumerNos(repository.getAllLocationReadings()));
    }

    private static List<String> consumerNos(List<DataReadingModel> readings) {
        return readings.stream().map(DataReadingModel::getConsumerNo).toList();
    }
}
