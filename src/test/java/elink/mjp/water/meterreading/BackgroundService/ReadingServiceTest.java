/*
 * Checks what ReadingService does against the loopback server that ServerTest provides as server.
 * Each test seeds the repository with reading, delivery or error rows, calls one upload method or
 * the timer's sync run, and waits with AppHarness.await for the expected database state. It then
 * asserts on the rows' upload flags and on the server's counters. The tests that check a row is
 * sent only once add ReaderSession.settle after the wait, so a late repeat upload would still show
 * up in the counts.
 */
package elink.mjp.water.meterreading.BackgroundService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.SignIn;
import unnamed.BillItem;
import unnamed.DataReadingModel;
import unnamed.DeviceInfoModel;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SoapServiceClient;

/** The background service's sync run and its upload chain, against the server on loopback. */
public class ReadingServiceTest extends ServerTest {
    Context app;
    ReadingRepository db;
    ReadingService service;
    /**
     * The session token from sign-in. Only the session test uses it, to end that session on the
     * server.
     */
    String token;

    @Before
    public void setUp() throws Exception {
        // Every test first signs in as E1001 so the server holds a live session. It then builds a
        // fresh repository and a service on which Robolectric has run onCreate only.
        token = SignIn.as("E1001", "1234");
        app = AppHarness.app();
        db = new ReadingRepository(app);
        service = Robolectric.buildService(ReadingService.class).create().get();
    }

    @Test
    public void syncRunRefreshesTheLockFlagsAndCopiesTheDatabase() throws Exception {
        // Both flags start at "0", so reading "1" afterwards shows the run itself wrote them.
        PreferenceHelper.putString(app, "deviceAuthorization", "0");
        PreferenceHelper.putString(app, "appIsLogged", "0");
        syncRun();
        // Waits on appIsLogged alone; the asserts that follow expect the other values to be stored
        // by the time that flag is.
        AppHarness.await(() -> "1".equals(PreferenceHelper.getString(app, "appIsLogged")));
        assertEquals("1", PreferenceHelper.getString(app, "deviceAuthorization"));
        assertEquals("1", PreferenceHelper.getString(app, "appIsLogged"));
        assertEquals("1.0", PreferenceHelper.getString(app, "appVersion"));
        // The run leaves a copy of the database named watermeter.realm in the app's files
        // directory. Finding "DeviceConfig" in its text shows that stored data was written, not
        // just an empty file.
        File copy = new File(app.getFilesDir(), "watermeter.realm");
        assertTrue(Files.readString(copy.toPath()).contains("\"DeviceConfig\""));
    }

    @Test
    public void anEndedSessionComesBackAsTheAdminLogoutFlag() throws Exception {
        // Ends the session on the server with the token from setUp, so the next sync run finds it
        // gone. The run must then set appIsLogged to "0" while deviceAuthorization stays "1".
        new SoapServiceClient().invokeService("https://x/webservice/mreading.asmx", "http://tempuri.org/", "SessionTermination1",
                new String[]{"E1001", token}, new String[]{"EmpCode", "SessionToken"});
        syncRun();
        AppHarness.await(() -> "0".equals(PreferenceHelper.getString(app, "appIsLogged")));
        assertEquals("0", PreferenceHelper.getString(app, "appIsLogged"));
        assertEquals("1", PreferenceHelper.getString(app, "deviceAuthorization"));
    }

    @Test
    public void completedReadingsAreUploadedOnceAndMarked() throws Exception {
        // The last argument of reading is readingStatus. Readings 1 and 2 are complete, while
        // reading 3, at 0, must stay unsent.
        db.saveLocationReading(reading(1, "C10001", "MTR7001", 1));
        db.saveLocationReading(reading(2, "C10002", "MTR7002", 1));
        db.saveLocationReading(reading(3, "C10003", "MTR7003", 0));
        service.uploadMeters();
        AppHarness.await(() -> uploaded().equals(List.of(1, 1, 0)));
        // The extra second gives any repeat upload time to happen, so a server count of 2 shows
        // each complete reading went up exactly once.
        ReaderSession.settle(1000);
        assertEquals(List.of(1, 1, 0), uploaded());
        assertEquals(2, server.readingCount());
        // No error row means neither reading was refused.
        assertEquals(null, db.getFirstUploadRecord());
    }

    @Test
    public void aRefusedReadingIsLoggedOnceAndTheLogUploaded() throws Exception {
        // The server refuses MTR0000 for C10001 with "Meter number mismatch", so this reading must
        // stay unmarked and produce an error row.
        db.saveLocationReading(reading(1, "C10001", "MTR0000", 1));
        service.uploadMeters();
        // Waits for the error row to exist and carry upload status 1, which it gets once the error
        // log upload has gone through.
        AppHarness.await(() -> db.getFirstUploadRecord() != null && db.getFirstUploadRecord().getUploadStatus() == 1);
        ReaderSession.settle(1000);
        assertEquals(List.of(0), uploaded());
        assertEquals(0, server.readingCount());
        List<DeviceInfoModel> log = db.getUploadRecordsLimited(1);
        assertEquals(1, log.size());
        assertEquals("Reading Upload Service/upload reading/C10001, MTR0000, Meter number mismatch",
                log.get(0).getActivity() + "/" + log.get(0).getEvent() + "/" + log.get(0).getError());
        assertEquals(1, server.errorLogCount());
    }

    @Test
    public void aRefusedReadingLeavesOnlyTheAcceptedOnesOfItsBatchMarked() throws Exception {
        // The refused row comes first and the accepted one second. The refusal must not stop the
        // other reading from being marked, and the refused reading must stay at 0.
        db.saveLocationReading(reading(1, "C10001", "MTR0000", 1));
        db.saveLocationReading(reading(2, "C10002", "MTR7002", 1));
        service.uploadMeters();
        AppHarness.await(() -> uploaded().contains(1));
        ReaderSession.settle(1000);
        assertEquals(List.of(0, 1), uploaded());
        assertEquals(1, server.readingCount());
    }

    @Test
    public void aRefusedDeliveryStaysUnmarkedBesideAnAcceptedOne() throws Exception {
        // C10001 with MTR7001 is a pair the server accepts, as the reading tests show; C99999 is
        // the delivery the server turns down.
        db.saveBillItem(new BillItem(1, "C10001", "MTR7001", "15-Jan-2026 10:20:00", "202601", "Delivered", "1", "E1001",
                "18.5301", "73.8502", "1", "101", 1, 0, 1, 0));
        db.saveBillItem(new BillItem(2, "C99999", "MTR7999", "15-Jan-2026 10:25:00", "202601", "Delivered", "1", "E1001",
                "18.5301", "73.8502", "2", "101", 1, 0, 1, 0));
        service.uploadReadings();
        // Waits until one delivery reads as uploaded; the list of unmarked deliveries must then
        // hold only C99999.
        AppHarness.await(() -> db.getMeterReadingsLimited(1, 1).size() == 1);
        ReaderSession.settle(1000);
        assertEquals(List.of("C99999"), db.getMeterReadingsLimited(1, 0).stream().map(BillItem::getServiceNo).toList());
        assertEquals(1, server.deliveryCount());
    }

    @Test
    public void billDeliveriesAreUploadedAndMarked() throws Exception {
        db.saveBillItem(new BillItem(1, "C10001", "MTR7001", "15-Jan-2026 10:20:00", "202601", "Delivered", "1", "E1001",
                "18.5301", "73.8502", "1", "101", 1, 0, 1, 0));
        service.uploadReadings();
        AppHarness.await(() -> db.getFirstMeterReading().getUploadedStatus() == 1);
        assertEquals(1, db.getFirstMeterReading().getUploadedStatus());
        assertEquals(1, server.deliveryCount());
    }

    @Test
    public void storedErrorRowsGoToTheErrorLogAndAreMarked() throws Exception {
        // Two rows are pending and one is already marked 1. Only the two pending rows may reach
        // the server, and all three must end up marked.
        db.saveUploadRecord(error(1, 0));
        db.saveUploadRecord(error(2, 0));
        db.saveUploadRecord(error(3, 1));
        service.uploadActivities();
        AppHarness.await(() -> db.getUploadRecordsLimited(0).isEmpty());
        assertEquals(3, db.getUploadRecordsLimited(1).size());
        assertEquals(2, server.errorLogCount());
    }

    /** The run the service's Timer posts every two minutes, taken at once instead of after 10 s. */
    void syncRun() throws Exception {
        // ReadingService$1 is the binary name of the first anonymous class declared in
        // ReadingService, which is taken here to be the timer's run. Adding an anonymous class
        // above it changes what this calls. Its constructor takes the enclosing service as its
        // argument.
        java.lang.reflect.Constructor<?> run = Class.forName(ReadingService.class.getName() + "$1").getDeclaredConstructor(ReadingService.class);
        run.setAccessible(true);
        ((Runnable) run.newInstance(service)).run();
    }

    List<Integer> uploaded() {
        // Returns the uploaded flags in the order the repository gives back the readings. The
        // tests compare them with ordered lists, so they rely on that order matching the order of
        // saving.
        return db.getAllLocationReadings().stream().map(DataReadingModel::readUploadedStatus).toList();
    }

    static DeviceInfoModel error(int id, int uploadStatus) {
        // An error row whose only varying parts are id and uploadStatus; an uploadStatus of 0
        // means the row is still to be sent.
        return new DeviceInfoModel(id, "E1001", SignIn.IMEI, "robolectric", "unknown", 35, "1.0", "Allocated Adapter",
                "Downloading Data", "timeout", uploadStatus, "15-Dec-2026 10:00:00", "1");
    }

    static DataReadingModel reading(int id, String consumerNo, String meterNo, int readingStatus) {
        // Only id, consumerNo, meterNo and readingStatus vary. readingStatus 1 has the upload pick
        // the reading up, 0 has it leave the reading alone, and every other value is the same for
        // all tests.
        return new DataReadingModel(id, consumerNo, "Consumer " + id, "101", id, "Domestic", "12 MG Road", "GB-501", 202601,
                "9811111111", "", "", "", "15-Jan-2026 10:20:00", meterNo, 5, "01-Dec-2025", 1200, 1230, 18, 30, "1", 1, 11,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "", "", "18.5301", "73.8502", "E1001", 0, "", "", "", readingStatus, 0, 0,
                0, 0, 0, "0", "0", "", "", 0, 0, "No Observation", "11", "1", "1", "1");
    }
}
