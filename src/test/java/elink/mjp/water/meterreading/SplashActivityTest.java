/*
 * Robolectric tests of the splash screen: each run sets ANDROID_ID, which the screen uses as the
 * device number, launches it, and checks which screen it opens next, what it stores in preferences
 * and which message it shows. setUp grants phone-state and coarse-location permissions so no
 * prompt blocks start-up; ServerTest supplies the server the device check calls, and stopping it
 * gives the no-answer case.
 */
package elink.mjp.water.meterreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

import elink.mjp.water.meterreading.BackgroundService.ReadingService;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.Register.RegisterActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.CryptoHelper;
import unnamed.DeviceConfig;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.ca1;

/** Start-up, the root check, the device check and the push token. */
public class SplashActivityTest extends ServerTest {
    /**
     * The server knows this ID as a registered device; another, such as 0123456789abcdef, is sent
     * to registration.
     */
    static final String DEVICE = "358240051111110";

    @Before
    public void setUp() throws Exception {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void appStartConfiguresTheDatabaseAndStartsTheReadingService() {
        assertEquals("water_meter_reading.realm", ca1.T().D());
        assertEquals(ReadingService.class.getName(),
                shadowOf(AppHarness.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aCommandThatRunsCountsAsRootAndAsksToUninstall() throws Exception {
        SplashActivity splash = splash("0123456789abcdef");
        // Activities and toasts from start-up are cleared first, so what follows comes from
        // checkRootAccess alone.
        shadowOf(AppHarness.app()).clearNextStartedActivities();
        ShadowToast.reset();
        // A command that cannot be run counts as not rooted and shows nothing; one that runs, here
        // the JVM's own java binary, counts as rooted, shows a toast and asks to uninstall the
        // app's package.
        splash.checkRootAccess("no-such-command-here");
        assertNull(ShadowToast.getLatestToast());
        splash.checkRootAccess(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        assertEquals("It is rooted device", ShadowToast.getTextOfLatestToast());
        Intent uninstall = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:elink.mjp.water.meterreading", uninstall.getDataString());
    }

    @Test
    public void onlineARegisteredDeviceGoesToLoginAnUnknownOneToRegisterAndNoAnswerIsShown() throws Exception {
        splash(DEVICE);
        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(DEVICE, login.getStringExtra("IMEINumber"));
        assertEquals("1.0", login.getStringExtra("versionName"));
        // The login Intent carries the device ID, the version name and a non-empty MAC address,
        // and the ID is also stored under imei.
        assertTrue(login.getStringExtra("MACAddress").length() > 0);
        assertEquals(DEVICE, PreferenceHelper.getString(AppHarness.app(), "imei"));
        // The push token is kept encrypted.
        String token = FirebaseInstanceId.getInstance().preferences.getString("token", null);
        assertEquals(new CryptoHelper().encrypt(token), PreferenceHelper.getString(AppHarness.app(), "fcmToken"));

        splash("0123456789abcdef");
        Intent register = nextScreen();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("0123456789abcdef", register.getStringExtra("IMEINumber"));

        // With no reply the server's message stays until the user presses OK.
        server.stop();
        SplashActivity unanswered = splash(DEVICE);
        String message = AppHarness.app().getString(R.string.some_changes_build_on_server_please_wait);
        assertTrue(AppHarness.await(() -> message.equals(ReadingWork.dialogMessage())));
        assertFalse(unanswered.isFinishing());
    }

    @Test
    public void leavingTheSplashWithinASecondCancelsTheDeviceCheck() throws Exception {
        Settings.Secure.putString(AppHarness.app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop().destroy();
        // Two seconds pass after destroy, more than the second the check waits; progressDialog
        // still null shows it never started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(controller.get().progressDialog);
    }

    @Test
    public void offlineAStoredDeviceGoesToLoginAndNoneGivesTheNoInternetMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity first = splash(DEVICE);
        AppHarness.await(first::isFinishing);
        assertEquals(AppHarness.app().getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // Every Intent started with no stored config has no component, so none of the app's own
        // screens opened.
        for (Intent i; (i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }

        // Saving a DeviceConfig for this ID is what lets the offline start reach login; its "2"
        // and "1.0" reappear as the mDepartment extra and the appVersion preference.
        new ReadingRepository(AppHarness.app()).saveDeviceConfig(new DeviceConfig(1, "e", "e", "n", "m", "u", "101", 0,
                "Z1", "North", "1234", "", 1, DEVICE, "02:00:00:00:00:00", "2", "1.0", "1"));
        splash(DEVICE);
        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("mDepartment"));
        assertEquals("1.0", PreferenceHelper.getString(AppHarness.app(), "appVersion"));
    }

    private static SplashActivity splash(String androidId) throws Exception {
        // The splash reads the device number from ANDROID_ID, so each launch sees the ID set just
        // before it.
        Settings.Secure.putString(AppHarness.app().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        return AppHarness.launch(new Intent(AppHarness.app(), SplashActivity.class));
    }

    /** The next screen of the app the splash opened (a root prompt goes elsewhere), or null. */
    private static Intent nextScreen() {
        Intent next;
        // Intents with no component, such as the uninstall prompt, are skipped; the loop ends on
        // the first app screen, or on null when none is left.
        do {
            next = AppHarness.nextStarted();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
