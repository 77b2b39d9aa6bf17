/*
 * Checks the map screens: MapsActivity opened from the reading and bill lists, and
 * SingleMapLocationActivity opened from one consumer's reading screen. setUp fixes the device
 * location at DEVICE through ReadingWork.fix, so a marker placed there stands for the device. Each
 * test opens a screen, takes the map held by its SupportMapFragment, and checks the markers, the
 * camera, the info windows, the map-type toggle and where the back button leads.
 */
package elink.mjp.water.meterreading.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillNotDone.BillNotDoneActivity;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivityDemo;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.SignIn;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone.ReadingNotDoneActivity;
import unnamed.MeterClusterItem;
import unnamed.if0;
import unnamed.ng0;

/** Map of consumers (from the reading and bill lists) and single consumer location, on the maps and location stand-ins. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsActivityTest extends ServerTest {
    /**
     * The fixed device position that every test expects for the device marker or for the camera
     * target.
     */
    static final LatLng DEVICE = new LatLng(18.5290, 73.8490);

    @Before
    public void setUp() throws Exception {
        ReadingWork.fix(AppHarness.app(), DEVICE.latitude, DEVICE.longitude);
    }

    @Test
    public void readingListMapShowsEachLocatedConsumerAndGoesBack() throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.downloadWork(main);
        ReadingNotDoneActivity list = AppHarness.launch(new Intent(main, ReadingNotDoneActivity.class)
                .putExtra("actionBarTitle", main.getString(R.string.reading_not_done)));
        list.findViewById(R.id.map).performClick();
        // The map button starts MapsActivity, and the started intent is launched as a real screen.
        MapsActivity maps = AppHarness.launch(AppHarness.nextStarted());
        if0 map = map(maps);

        assertEquals(List.of("I am Here- - ", "Mahesh Kulkarni-12 MG Road, Shivaji Nagar-C10001",
                "Leela Joshi-14 MG Road, Shivaji Nagar-C10002"), titles(map));
        assertEquals(DEVICE, map.markers.get(0).position);
        // While consumers are located, the camera target differs from DEVICE. Contrast the bill
        // test, where no consumer is located and the camera targets DEVICE.
        assertEquals(new LatLng(18.5305, 73.8507), map.camera.position.target);
        assertEquals(19f, map.camera.position.zoom, 0f);
        assertEquals(List.of("C10001", "Mahesh Kulkarni", "12 MG Road, Shivaji Nagar"),
                AppHarness.texts(map.infoWindowAdapter.b(map.markers.get(1))));
        assertEquals(List.of("I am Here"), AppHarness.texts(map.infoWindowAdapter.b(map.markers.get(0))));

        maps.findViewById(R.id.iv_sattelight).performClick();
        // Each tap switches the map type, first to 1 and then to 2.
        assertEquals(1, map.mapType);
        maps.findViewById(R.id.iv_sattelight).performClick();
        assertEquals(2, map.mapType);

        maps.findViewById(R.id.iv_back).performClick();
        Intent back = AppHarness.nextStarted();
        assertEquals(ReadingNotDoneActivity.class.getName(), back.getComponent().getClassName());
        // Back reopens the not-done list with its title, rather than only finishing.
        assertEquals(maps.getString(R.string.reading_not_done), back.getStringExtra("actionBarTitle"));
        assertTrue(maps.isFinishing());
    }

    @Test
    public void billMapWithNoLocatedConsumerLeftCentresOnTheDevice() throws Exception {
        BillWork.download(BillWork.login());
        BillWork.deliver(1, 1, 0);
        // Fine location is granted before the map opens, so markers are placed at once rather than
        // after a permission request.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BillNotDoneActivity list = AppHarness.launch(new Intent(AppHarness.app(), BillNotDoneActivity.class)
                .putExtra("actionBarTitle", AppHarness.app().getString(R.string.bill_distribution_not_done)));
        list.findViewById(R.id.mapBill).performClick();
        MapsActivity maps = AppHarness.launch(shadowOf(list).getNextStartedActivity());
        if0 map = map(maps);

        assertEquals(List.of("I am Here- - "), titles(map));
        // With only the device marker present, the camera targets DEVICE.
        assertEquals(DEVICE, map.camera.position.target);
        // Empties the queue of screens already started in this test, so the check after back sees
        // only what back itself starts.
        while (shadowOf(maps).getNextStartedActivity() != null) {
            // the screens opened before this one
        }
        maps.findViewById(R.id.iv_back).performClick();
        // From the bill list, back starts nothing and only finishes.
        assertNull(shadowOf(maps).getNextStartedActivity());
        assertTrue(maps.isFinishing());
    }

    @Test
    public void withoutLocationPermissionTheMapWaitsForTheGrant() throws Exception {
        SignIn.as("E1001", "1234");
        MapsActivity maps = AppHarness.launch(new Intent(AppHarness.app(), MapsActivity.class).putExtra("isFrom", "MeterReading"));

        // Without the permission, the screen asks with request code 101 and places no markers.
        assertEquals(101, shadowOf(maps).getLastRequestedPermission().requestCode);
        assertTrue(map(maps).markers.isEmpty());
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A grant result of 0 is PERMISSION_GRANTED; the device marker appears only after this
        // callback.
        maps.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(List.of("I am Here- - "), titles(map(maps)));
    }

    @Test
    public void readingScreenShowsItsConsumerClusteredAndBackReturnsToIt() throws Exception {
        // mCurrentLocation is static, so it is reset to keep a location left by an earlier test
        // out of this one.
        ConsumerReadingActivityDemo.mCurrentLocation = null;
        ReadingWork.login(AppHarness.app());
        ReadingWork.download(AppHarness.app(), "0");
        ConsumerReadingActivityDemo reading = AppHarness.launch(new Intent(AppHarness.app(), ConsumerReadingActivityDemo.class)
                .putExtra("consumerId", 2).putExtra("readingFlag", 0));
        reading.findViewById(R.id.iv_location).performClick();
        SingleMapLocationActivity single = AppHarness.launch(AppHarness.nextStarted());
        if0 map = map(single);

        // There are two markers: the device and consumer 2, which sits at index 1.
        assertEquals(2, map.markers.size());
        ng0 consumer = map.markers.get(1);
        assertEquals("C10002", ((MeterClusterItem) consumer.b()).getConsumerNumber());
        // The camera targets the consumer at zoom 14.
        assertEquals(new LatLng(18.5302, 73.8502), map.camera.position.target);
        assertEquals(14f, map.camera.position.zoom, 0f);
        // On this screen the info window lists the consumer number, the coordinates as lat,lng,
        // and the address.
        assertEquals(List.of("C10002", "18.5302,73.8502", "12 MG Road, Shivaji Nagar"), AppHarness.texts(map.infoWindowAdapter.a(consumer)));
        single.findViewById(R.id.iv_sattelight).performClick();
        assertEquals(1, map.mapType);

        single.findViewById(R.id.iv_back).performClick();
        Intent back = AppHarness.nextStarted();
        assertEquals(ConsumerReadingActivityDemo.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("consumerId", -1));
        assertEquals("C10002", back.getStringExtra("consumerNo"));
        // Back reopens the reading screen for the same consumer, with consumerNo added and an
        // empty Tag.
        assertEquals("", back.getStringExtra("Tag"));
    }

    static if0 map(AppCompatActivity activity) {
        // Reads the map field of the fragment with id map on either screen; the caller must launch
        // the activity first.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).map;
    }

    static List<String> titles(if0 map) {
        List<String> titles = new ArrayList<>();
        // Markers are read in the order the screen added them, so index 0 is the device marker in
        // these tests.
        for (ng0 marker : map.markers) {
            titles.add(marker.c());
        }
        return titles;
    }
}
