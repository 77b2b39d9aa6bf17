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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ReadingRepository on the database as App.onCreate sets it up: readings saved, listed, counted,
 * marked uploaded and deleted, and new ids taken from the maximum.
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
    public void savedReadingIsListedByStatusAndEmployee() {
        repository.saveLocationReading(reading(1, "C1", "E1", 1, 0));
        repository.saveLocationReading(reading(2, "C2", "E2", 1, 0));
        repository.saveLocationReading(reading(3, "C3", "E1", 0, 0));

        List<DataReadingModel> done = repository.getLocationReadingsByStatus(1, 0, "E1");

        assertEquals(1, done.size());
        assertEquals("C1", done.get(0).getConsumerNo());
    }

    @Test
    public void countsFollowTheUploadStatus() {
        repository.saveLocationReading(reading(1, "C1", "E1", 1, 0));
        repository.saveLocationReading(reading(2, "C2", "E1", 1, 0));
        repository.saveLocationReading(reading(3, "C3", "E1", 1, 1));

        assertEquals(2, repository.countUploadedLocationReadings(0, "E1"));
        assertEquals(1, repository.countUploadedLocationReadings(1, "E1"));
        assertEquals(0, repository.countUploadedLocationReadings(1, "E2"));
    }

    @Test
    public void uploadMarkPersists() {
        repository.saveLocationReading(reading(1, "C1", "E1", 1, 0));

        repository.updateLocationUploadStatus("C1", "MC1", 1);

        ReadingRepository other = new ReadingRepository(RuntimeEnvironment.getApplication());
        assertEquals(1, other.getFirstLocationReading().getUploadedStatus());
        assertTrue(other.getLocationReadingsByUpload(1, 0).isEmpty());
    }

    @Test
    public void deletingUploadedKeepsTheOthers() {
        repository.saveLocationReading(reading(1, "C1", "E1", 1, 1));
        repository.saveLocationReading(reading(2, "C2", "E1", 1, 0));
        repository.saveLocationReading(reading(3, "C3", "E2", 1, 1));

        repository.deleteUploadedByEmp("E1");

        List<DataReadingModel> left = repository.getAllLocationReadings();
        assertEquals(2, left.size());
        assertEquals("C2", left.get(0).getConsumerNo());
        assertEquals("C3", left.get(1).getConsumerNo());
    }

    @Test
    public void newIdIsMaxPlusOne() {
        assertNull(repository.getMaxLocationId());

        repository.saveLocationReading(reading(7, "C1", "E1", 1, 0));
        repository.saveLocationReading(reading(3, "C2", "E1", 1, 0));

        Number max = repository.getMaxLocationId();
        int nextId = max == null ? 1 : max.intValue() + 1;
        assertEquals(8, nextId);
    }

    @Test
    public void emptyTableGivesEmptyList() {
        List<DataReadingModel> all = repository.getAllLocationReadings();

        assertNotNull(all);
        assertTrue(all.isEmpty());
        assertNull(repository.getFirstLocationReading());
    }
}
