/*
 * Prepares the device and database state a logged-in reader would have without driving the
 * download screens. login signs in and calls ready, download writes preferences plus master,
 * allocation and consumer rows, and reading stores a finished reading for one of those consumers.
 * reading assumes download has already run, because it looks up consumers and observation codes
 * that download stored. Employee codes are stored encrypted once in the preferences and the
 * allocation row and twice in consumer and reading rows, and the helpers keep that split. The
 * remaining helpers act for the location service and the camera app, and read the latest dialog.
 */
package elink.mjp.water.meterreading;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.robolectric.shadows.ShadowLocationManager;

import unnamed.AllocatedReadingModel;
import unnamed.ConsumerModel;
import unnamed.CryptoHelper;
import unnamed.DfmMaster;
import unnamed.MeterStatus;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;

/**
 * Reader E1001 logged in on the registered device, as LoginActivity leaves the preferences, with
 * the master data and the allocated work (consumers C10001 and C10002 of the seed) stored through
 * ReadingRepository as the downloads store them; and the outside apps the reading screens call.
 */
public final class ReadingWork {
    /**
     * Fixed once, when the class loads, to thirty days before that day, in the format that day
     * produces.
     */
    public static final String PAST_READING_DATE = day(-30);

    private ReadingWork() {
    }

    /** The "empcode" preference: the employee code encrypted once. */
    public static String empcode() throws Exception {
        // Tests compare this with values the app stored, which relies on encrypt giving the same
        // output for the same input.
        return new CryptoHelper().encrypt("E1001");
    }

    /** The code the downloads and reading screens store rows under: "empcode" encrypted again. */
    public static String rowEmp() throws Exception {
        // The double encryption matches the employee field of consumer and reading rows; the
        // allocation row uses the single form from empcode.
        return new CryptoHelper().encrypt(empcode());
    }

    /** Logs in at the server (UserLogin) and keeps what LoginActivity keeps; the reading window includes now. */
    public static void login(Context app) throws Exception {
        SignIn.as("E1001", "1234");
        // The e-mail preference is stored encrypted, like the other login preferences.
        PreferenceHelper.putString(app, "ermail", new CryptoHelper().encrypt("ravi.patil@example.com"));
        ready(app);
    }

    /**
     * The device as a reader works on it: the permissions granted, FileProvider's storage roots
     * forgotten (it keeps the ones it first saw, and each test has new ones), and a reading
     * window around now, so no test depends on the hour it runs at.
     */
    public static void ready(Context app) throws Exception {
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider caches its path strategies in a static map. Clearing it through reflection
        // makes the next lookup use this test's storage directories, and because the field is
        // static it is read with a null target.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Opens the reading window around the current time, so screens that check the allowed
        // hours accept the work.
        AppHarness.openReadingWindow();
    }

    /** Master data and the allocation with C10001 (id 1) and C10002 (id 2); billCal "1" asks for the bill. */
    public static void download(Context app, String billCal) throws Exception {
        // These are the preferences the download screens would leave: the bill month, the
        // bill-calculation flag and the reader id "101" that the allocation and consumer rows also
        // carry.
        PreferenceHelper.putString(app, "BILLMONTH", "202601");
        PreferenceHelper.putString(app, "BILLCAL", billCal);
        PreferenceHelper.putString(app, "downloadedReaderID", "101");
        ReadingRepository db = new ReadingRepository(app);
        // Stores two meter statuses, two tariffs and three observation codes; reading looks
        // observation codes up here, so only 11, 12 and 21 can be passed to it.
        db.saveMeterStatus(new MeterStatus(1, "Normal Meter", "1-Normal Meter", 1, 0, "0", 1, 1, 200, 0));
        db.saveMeterStatus(new MeterStatus(2, "Locked Meter", "2-Locked Meter", 2, 3, "1", 0, 1, 0, 0));
        db.saveDownloadTarif(new unnamed.DownloadTarifData("1", "Domestic"));
        db.saveDownloadTarif(new unnamed.DownloadTarifData("2", "Commercial"));
        db.saveDfmMaster(new DfmMaster(11, 11, "No Observation", 1, 1));
        db.saveDfmMaster(new DfmMaster(12, 12, "Meter Reversed", 2, 1));
        db.saveDfmMaster(new DfmMaster(21, 21, "House Locked", 5, 2));
        // The allocation row stores the once-encrypted empcode, unlike the consumer rows built by
        // consumer, and carries billCal so it matches the preference.
        db.saveAllocatedReading(new AllocatedReadingModel(1, "101", "1", "11", "202601", "5", "2", "3", "Ravi Patil", empcode(), 1,
                "01-Jan-2026", "31-Jan-2026", "", "Zone North", "Ward Shivaji Nagar", "MRC 5", "Lot 2", "31-Dec-2099", "1", billCal));
        db.saveConsumer(consumer(1, "C10001", "Mahesh Kulkarni", "9811111111", "MTR7001", 1200, 18, "Front Gate"));
        // The two consumers differ in mobile, meter, past reading, past consumption and location
        // text.
        db.saveConsumer(consumer(2, "C10002", "Leela Joshi", "0", "MTR7002", 845, 12, "Compound Wall"));
    }

    static ConsumerModel consumer(int id, String no, String name, String mobile, String meter, int past, int pastConsumption,
                                  String location) throws Exception {
        // Several fields are built by string concatenation with id. For id 1 this gives "PA-1001",
        // the address "11 MG Road, Shivaji Nagar", "GB-501", latitude "18.5301" and longitude
        // "73.8502"; id 2 gives "PA-1002", "12 MG Road, Shivaji Nagar", and so on.
        return new ConsumerModel(id, no, name, "101", rowEmp(), id, "PA-100" + id, "0", "Domestic", "1" + id + " MG Road, Shivaji Nagar",
                "GB-50" + id, "OC-50" + id, "11", mobile, meter, 5, 0, past, PAST_READING_DATE, "1", pastConsumption, 202601, 0, 0, 0, 0,
                0, 0, 0, "0", "0", "R-50" + id, location, "18.530" + id, "73.850" + id, "11", "1", "1", "1", "0");
    }

    /**
     * A reading of consumer {@code id} (status 1, observation 11, a photo) stored as the reading
     * screen stores it, the consumer marked read; {@code uploaded} 1 as after the upload.
     */
    public static void reading(Context app, int id, int reading, int uploaded) throws Exception {
        // Defaults to last month's status "1" and observation 11, which download stores as No
        // Observation.
        reading(app, id, reading, uploaded, "1", 11);
    }

    /** As above, with the consumer's status of last month and the observation (and its status) given. */
    public static void reading(Context app, int id, int reading, int uploaded, String pastStatus, int observation) throws Exception {
        ReadingRepository db = new ReadingRepository(app);
        // The observation must be one that download stored; an unknown code gives null here, and
        // the getters below would then fail.
        DfmMaster observed = db.getDfmMasterByCode(observation);
        ConsumerModel c = db.getConsumerById(id);
        // A 40 by 30 bitmap is compressed to a JPEG at quality 80 and Base64-encoded, giving a
        // photo in the form the reading screen keeps.
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        String photo = android.util.Base64.encodeToString(jpeg.toByteArray(), android.util.Base64.DEFAULT);
        // The consumer id doubles as the row id. The reading is dated yesterday, the meter status
        // comes from the observation's entry, and the consumption is the reading minus the past
        // reading, so 1250 for C10001 gives 50.
        db.saveLocationReading(new unnamed.DataReadingModel(id, c.getConsumerNo(), c.getConsumerName(), c.getRdrId(), 5, "Domestic",
                c.getConsumerAddress(), c.getGisBuildingId(), c.getBillMonth(), c.getMobileNo(), c.getMobileNo(), photo, "NOPHOTO",
                day(-1) + " 10:30:00", c.getMeterNo(), 5, c.getPastReadingDate(), c.getPastReading(), reading,
                c.getPastMeterConsumption(), reading - c.getPastReading(), pastStatus, observed.getMeterStatus(), observation,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "Front Gate", "", "18.5301", "73.8502", rowEmp(), 0, "", "", "", 1, 0, 0, 1,
                uploaded, 0, "Front Gate", "", "", "", 0, 0, observed.getName(), "11", "1", "1", "1"));
        // Marks the consumer read, with location flag 1 to match the row just saved.
        db.updateConsumerReading(id, 1, 0, 0, 1, 0);
    }

    /** A GPS fix the location stand-in hands out as the last known location. */
    public static void fix(Context app, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time, so it is recent when the app reads it.
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        // Enables the GPS provider and sets this fix as its last known location on Robolectric's
        // location shadow.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The camera app: writes a width x height JPEG where the capture intent asks for it. */
    public static File shoot(Context app, Intent capture, int width, int height) throws Exception {
        // The output Uri's path starts with a root name: "/external_files/" means the app's
        // external files directory, and anything else is taken as "/external/" under external
        // storage. The rest of the path is relative to that root, so
        // "/external_files/Pictures/a.jpg" becomes Pictures/a.jpg under getExternalFilesDir(null).
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path = out.getPath();
        File file = path.startsWith("/external_files/")
                ? new File(app.getExternalFilesDir(null), path.substring("/external_files/".length()))
                : new File(android.os.Environment.getExternalStorageDirectory(), path.substring("/external/".length()));
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A dark grey fill compressed at quality 90 gives a real, decodable JPEG of the requested
        // size.
        shot.eraseColor(Color.DKGRAY);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return file;
    }

    /** The message of the dialog shown last, or null. */
    public static String dialogMessage() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The result is null when no dialog has been shown or when the latest dialog has no
        // standard message view.
        android.widget.TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The day offset from today in dd-MMM-yyyy. */
    public static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        // Locale.US keeps three-letter English month names whatever the default locale is; offset
        // -1 gives yesterday, and Calendar carries the change across month and year boundaries.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(day.getTime());
    }
}
