/*
 * Tests the guards that a screen extending SessionTimeoutActivity inherits, using the notification
 * screen as the host. The guards are the two-hour inactivity time-out, a restart at Splash when
 * the screen comes back from the background, and the device and admin-logout locks read from
 * preference flags. Each guard ends by starting Splash with the flags held in
 * `NEW_TASK_CLEAR_TASK`. `open()` waits until the list has loaded, so later dialogs are not
 * confused with loading work.
 */
package elink.mjp.water.meterreading.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.Guards;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.SignIn;
import elink.mjp.water.meterreading.SplashActivity;
import unnamed.PreferenceHelper;

/** Inactivity time-out and restart, device and admin-logout locks, on a SessionTimeoutActivity screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionGuardsTest extends ServerTest {
    /**
     * Every guard's restart must carry exactly these two flags.
     */
    static final int NEW_TASK_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void setUp() throws Exception {
        SignIn.as("E1001", "1234");
    }

    @Test
    public void twoIdleHoursShowTheTimeoutAndOkRestartsAtSplash() throws Exception {
        Activity_Notification screen = open();
        // After 119 idle minutes a touch resets the timer, so a further 119 minutes, 238 in all,
        // still shows no time-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertEquals(null, Guards.shown(screen.getString(R.string.session_timeout)));

        // One more minute makes 120 minutes since the touch, which is when the time-out dialog
        // must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        AlertDialog dialog = Guards.shown(screen.getString(R.string.session_timeout));
        // On the time-out dialog it is the negative button that leads back to Splash.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(NEW_TASK_CLEAR_TASK, splash.getFlags());
    }

    @Test
    public void comingBackToTheScreenRestartsAtSplash() throws Exception {
        ActivityController<Activity_Notification> controller = Robolectric.buildActivity(Activity_Notification.class,
                new Intent(AppHarness.app(), Activity_Notification.class)).setup();
        // Stopping and then restarting the screen counts as coming back to it: the screen must
        // finish and start Splash.
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnauthorizedDeviceIsLockedOut() throws Exception {
        lockedOut("deviceAuthorization", R.string.device_authorization);
    }

    @Test
    public void anAdminLogoutLocksTheScreen() throws Exception {
        lockedOut("appIsLogged", R.string.admin_logout);
    }

    /**
     * Setting the given flag to "0" before the screen opens must lock it with the matching dialog.
     */
    void lockedOut(String flag, int message) throws Exception {
        PreferenceHelper.putString(AppHarness.app(), flag, "0");
        Activity_Notification screen = open();
        AlertDialog dialog = Guards.shown(screen.getString(message));
        dialog.onBackPressed();
        // Back must not dismiss the lock dialog; only its positive button leaves, and that
        // finishes the screen and restarts at Splash.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(NEW_TASK_CLEAR_TASK, splash.getFlags());
        assertTrue(screen.isFinishing());
    }

    static Activity_Notification open() throws Exception {
        Activity_Notification screen = AppHarness.launch(new Intent(AppHarness.app(), Activity_Notification.class)
                .putExtra("IMEINumber", SignIn.IMEI));
        ViewGroup list = screen.findViewById(R.id.list);
        // The server has two notifications, so two rows mean loading has finished.
        AppHarness.await(() -> list.getChildCount() == 2);
        return screen;
    }
}
