/*
 * Tests two guards on the consumer reading screen: a submit outside the stored reading window, and
 * a device flagged as unauthorized. Every test first signs in and downloads work, so consumer 1
 * exists when the screen opens with reading flag 0. Each guard's condition is written to
 * preferences before the screen launches. The shared `Guards` helpers set up the window and find
 * the dialog that a guard shows.
 */
package elink.mjp.water.meterreading.ConsumerReading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.Guards;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;

/** Reading window and device lock on the reading screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingGuardsTest extends ServerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.app();
        // The field is static and outlives any one activity, so a location left by an earlier test
        // would otherwise leak into this one.
        ConsumerReadingActivityDemo.mCurrentLocation = null;
        ReadingWork.login(app);
        // Fills the local store with allocated work so that consumer id 1 can be opened below.
        ReadingWork.download(app, "0");
    }

    @Test
    public void outsideTheWindowSubmitIsRefusedAndOkReturnsToMain() throws Exception {
        // Stores a window of one to two hours ahead, so the current time is always outside it. The
        // returned text is the wording the refusal alert must contain.
        String window = Guards.outsideTheWindow();
        ConsumerReadingActivityDemo screen = AppHarness.launch(new Intent(app, ConsumerReadingActivityDemo.class)
                .putExtra("consumerId", 1).putExtra("readingFlag", 0));
        screen.findViewById(R.id.submitButton).performClick();

        // The alert's text must contain the same window, formatted in 12-hour time, that was
        // stored in 24-hour time.
        AlertDialog alert = Guards.shown("Reading can be taken between " + window);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must match exactly, so adding any other flag to that intent fails this test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(screen.isFinishing());
        // A refused submit must leave nothing saved, so the store still has no first location
        // reading.
        assertNull(new ReadingRepository(app).getFirstLocationReading());
        // Launching the captured intent checks that it really starts a working MainActivity.
        assertTrue(AppHarness.launch(main) instanceof MainActivity);
    }

    @Test
    public void anUnauthorizedDeviceGetsTheDeviceDialog() throws Exception {
        PreferenceHelper.putString(app, "deviceAuthorization", "0");
        ConsumerReadingActivityDemo screen = AppHarness.launch(new Intent(app, ConsumerReadingActivityDemo.class)
                .putExtra("consumerId", 1).putExtra("readingFlag", 0));
        // Only the device dialog may appear; the admin-logout dialog must not also be shown for
        // this flag.
        assertNull(Guards.shown(screen.getString(R.string.admin_logout)));
        Guards.shown(screen.getString(R.string.device_authorization)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());
    }

}
