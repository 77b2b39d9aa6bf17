/*
 * Checks session expiry on MainActivity. A pause and resume alone keep the screen. Running the
 * app's timer task during a pause makes the next resume finish the screen, open SplashActivity and
 * clear the expired flag.
 */
package elink.mjp.water.meterreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import elink.mjp.water.meterreading.Base.App;

/** Two hours in the background end the session; the screen then restarts at Splash. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionExpiryTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        // Signs in first, so the main screen finds the stored login state it reads at start.
        SignIn.as("E1001", "1234");
    }

    @Test
    public void twoHoursInTheBackgroundSendTheMainScreenBackToSplash() {
        App app = (App) AppHarness.app();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("IMEINumber", SignIn.IMEI).putExtra("MACAddress", SignIn.MAC).putExtra("employeeID", "E1001").putExtra("Tag", "0"))
                .setup();
        MainActivity main = controller.get();
        controller.pause().resume();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        controller.pause();
        // What the background timer does when its two hours are up.
        app.timerTask.run();
        controller.resume();
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The flag is false again after the restart, so a later resume does not restart a second
        // time.
        assertFalse(app.sessionExpired);
    }
}
