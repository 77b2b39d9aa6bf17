/*
 * Tests the login screen end to end against the test server: MPIN login, form and server refusals,
 * offline checks against the saved device configuration, forgot-MPIN, fingerprint, language switch
 * and the demo entry. An online login must encrypt the session into preferences, save a device
 * configuration, start MainActivity and pull master data. `login()` opens the screen with a fixed
 * device id and MAC address. `type()` fills the form and presses Login, and checks that need the
 * server poll with `AppHarness.await` because the screen answers asynchronously.
 */
package elink.mjp.water.meterreading.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.Demo;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.SplashActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.CryptoHelper;
import unnamed.DeviceConfig;
import unnamed.DfmMaster;
import unnamed.DownloadTarifData;
import unnamed.LanguageHelper;
import unnamed.MeterStatus;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.ca1;

/** Log in with MPIN, forgot MPIN, fingerprint, language, demo, master data after login. */
public class LoginActivityTest extends ServerTest {
    /**
     * The same device id is used by every launch in this class, so the stored configuration and
     * the server's device check both refer to one device.
     */
    static final String DEVICE = "358240051111110";

    @Before
    public void setUp() throws Exception {
        // Turns on the automatic network time setting for every test before it runs.
        Settings.Global.putInt(AppHarness.app().getContentResolver(), "auto_time", 1);
    }

    @Test
    public void onlineLoginStoresTheSessionOpensMainAndDownloadsMasterData() throws Exception {
        // Performs a full online login and returns the intent that starts Main.
        Intent main = AppHarness.logIn(DEVICE, "E1001", "1234");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0", main.getStringExtra("Tag"));
        assertEquals("E1001", main.getStringExtra("employeeID"));
        assertEquals(DEVICE, main.getStringExtra("IMEINumber"));
        CryptoHelper crypto = new CryptoHelper();
        Context app = AppHarness.app();
        // The employee code, MPIN and session token are stored encrypted, so they are read back
        // through `CryptoHelper.decrypt`.
        assertEquals("E1001", crypto.decrypt(PreferenceHelper.getString(app, "empcode")));
        assertEquals("1234", crypto.decrypt(PreferenceHelper.getString(app, "password")));
        // Only the length of the token is fixed at 32 characters; its value changes from one
        // session to the next.
        assertEquals(32, crypto.decrypt(PreferenceHelper.getString(app, "SEID")).length());
        assertEquals("101", PreferenceHelper.getString(app, "readerID"));
        DeviceConfig stored = new ReadingRepository(app).getDeviceConfigByImei(DEVICE);
        assertEquals("1234", stored.getMpin());
        assertEquals("E1001", crypto.decrypt(stored.getEmpCode()));
        // After login: observations, meter statuses and tariffs from the server.
        assertEquals(6, ca1.T().a0(DfmMaster.class).i().size());
        // These counts (6 observations, 9 meter statuses, 2 tariffs) must equal the records the
        // test server serves; changing that data changes these numbers.
        assertEquals(9, ca1.T().a0(MeterStatus.class).i().size());
        assertEquals(2, ca1.T().a0(DownloadTarifData.class).i().size());
    }

    @Test
    public void theFormAndTheServerRefuseWhatIsWrong() throws Exception {
        LoginActivity login = login();
        // Pressing Login with both fields empty must mark the employee field with an error and put
        // the MPIN message in its own text view.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.cannot_be_empty),
                ((TextInputLayout) login.findViewById(R.id.employeeIdInputLayout)).getError().toString());
        TextView pinError = login.findViewById(R.id.passwordErrorTextView);
        assertEquals(login.getString(R.string.please_enter_pin), pinError.getText().toString());

        // A wrong MPIN is refused by the server, so the test polls for the toast; the MPIN field
        // is then emptied for a new attempt.
        type(login, "E1001", "9999");
        AppHarness.await(() -> "Wrong mPIN".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((TextView) login.findViewById(R.id.pinFourEditText)).getText().toString());

        // Another employee's id on this device: the device-authorization dialog, OK back to Splash.
        type(login, "E1003", "4321");
        // Another employee's id on this device must produce the device-authorization dialog. Its
        // positive button is clicked and Splash is expected to start.
        AppHarness.await(() -> dialogTexts().contains(login.getString(R.string.device_authorization)));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SplashActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineTheStoredDeviceConfigIsChecked() throws Exception {
        new ReadingRepository(AppHarness.app()).saveDeviceConfig(new DeviceConfig(1, "", new CryptoHelper().encrypt("E1001"),
                "Ravi Patil", "", "", "101", 0, "Z1", "North", "1234", "", 1, DEVICE, "02:00:00:00:00:00", "2", "1.0", "1"));
        // With no active network (set on the next lines), login has to be decided from the
        // configuration saved above rather than by the server.
        PreferenceHelper.putString(AppHarness.app(), "appVersion", "1.0");
        ConnectivityManager cm = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = login();
        type(login, "E1001", "4444");
        // A wrong MPIN offline sets an error on the MPIN text view and starts no activity.
        assertEquals(login.getString(R.string.password_not_match),
                ((TextView) login.findViewById(R.id.passwordErrorTextView)).getError().toString());
        assertNull(shadowOf(AppHarness.app()).getNextStartedActivity());
        type(login, "E1001", "1234");
        // The correct MPIN offline starts Main at once, so the started activity is read directly
        // without polling.
        Intent main = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("0", main.getStringExtra("Tag"));
    }

    @Test
    public void forgotMpinAsksTheServerForANewOneBySms() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.forgotPinTextView).performClick();
        // The dialog is reached through the activity's `forgetPinDialog` field so that its own
        // views can be found.
        View dialog = login.forgetPinDialog.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.empIdEditText)).setText("");
        dialog.findViewById(R.id.requestPinButton).performClick();
        assertEquals(login.getString(R.string.cannot_be_empty),
                ((TextInputLayout) dialog.findViewById(R.id.empIdInputLayout)).getError().toString());
        // An empty id must keep the dialog open with the error showing.
        assertTrue(login.forgetPinDialog.isShowing());

        ((EditText) dialog.findViewById(R.id.empIdEditText)).setText("E1001");
        dialog.findViewById(R.id.requestPinButton).performClick();
        // `await` returns whether the condition was met, so a missing sms-sent dialog fails here
        // rather than timing out silently.
        assertTrue(AppHarness.await(() -> dialogTexts().contains(login.getString(R.string.sms_sent))));
        // The old MPIN no longer logs in.
        type(login, "E1001", "1234");
        // The server issues a new MPIN, so the one that worked before must now be rejected.
        assertTrue(AppHarness.await(() -> "Wrong mPIN".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void aRecognizedFingerprintLogsInThroughValidateUser() throws Exception {
        // A prior login leaves a stored session and configuration for the fingerprint path to use.
        AppHarness.logIn(DEVICE, "E1001", "1234");
        ShadowFingerprintManager fingerprints = Shadow.extract(AppHarness.app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        // Detected hardware and one enrolled fingerprint are both needed for the fingerprint area
        // to be visible.
        fingerprints.setDefaultFingerprints(1);
        LoginActivity login = login();
        assertEquals(View.VISIBLE, login.findViewById(R.id.fingerPrintLinearLayout).getVisibility());
        fingerprints.authenticationFails();
        assertTrue(dialogTexts().contains(login.getString(R.string.fingerprint_does_not_recognized)));

        // Cleared before success, so the final assertion proves the fingerprint path sets the flag
        // to "1" again.
        PreferenceHelper.putString(AppHarness.app(), "deviceAuthorization", "");
        fingerprints.authenticationSucceeds();
        Intent main = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("E1001", main.getStringExtra("employeeID"));
        assertEquals("1", PreferenceHelper.getString(AppHarness.app(), "deviceAuthorization"));
    }

    @Test
    public void theLanguageSpinnerSwitchesTheLocaleAndRestartsLogin() throws Exception {
        // The default locale is saved and restored in `finally`, so the switch to the alternate
        // language cannot leak into later tests.
        Locale before = Locale.getDefault();
        LoginActivity login = login();
        ((android.widget.Spinner) login.findViewById(R.id.languageSpinner)).setSelection(1);
        // Choosing the second entry must restart login with the same device id and finish the old
        // screen.
        Intent again = AppHarness.nextStarted();
        try {
            assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
            assertEquals(DEVICE, again.getStringExtra("IMEINumber"));
            assertEquals(LanguageHelper.LANGUAGE_ALT, Locale.getDefault().getLanguage());
            assertTrue(login.isFinishing());
            LoginActivity marathi = AppHarness.launch(again);
            // The restarted screen must show its title, login button and language name in Marathi.
            assertTrue(AppHarness.texts(marathi.getWindow().getDecorView()).containsAll(List.of("पाणी मीटर वाचन", "लॉगिन", "मराठी")));
            ((android.widget.Spinner) marathi.findViewById(R.id.languageSpinner)).setSelection(0);
            // Choosing the first entry must restart login once more, now in English.
            LoginActivity english = AppHarness.launch(AppHarness.nextStarted());
            assertTrue(AppHarness.texts(english.getWindow().getDecorView()).containsAll(List.of("Water Meter Reading", "Login", "English")));
        } finally {
            // Restores the app's stored language as well as the JVM default locale.
            LanguageHelper.setLanguage(AppHarness.app(), LanguageHelper.LANGUAGE_DEFAULT);
            Locale.setDefault(before);
        }
    }

    @Test
    public void demoOpensTheDemoScreen() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.demo).performClick();
        Intent demo = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Demo.class.getName(), demo.getComponent().getClassName());
        // The demo screen must actually launch and show its title view.
        assertNotNull(AppHarness.launch(demo).findViewById(R.id.titleTextView));
    }

    /**
     * Opens the login screen with the device id and MAC address extras that the other tests depend
     * on.
     */
    private static LoginActivity login() throws Exception {
        Intent intent = new Intent(AppHarness.app(), LoginActivity.class);
        intent.putExtra("IMEINumber", DEVICE);
        intent.putExtra("MACAddress", "02:00:00:00:00:00");
        return AppHarness.launch(intent);
    }

    /** Types the id and the MPIN digit by digit, as the keyboard would, and presses Login. */
    private static void type(LoginActivity login, String empCode, String mpin) {
        ((EditText) login.findViewById(R.id.employeeIdEditText)).setText(empCode);
        EditText pin = login.findViewById(R.id.pin_hidden_edittext);
        // The hidden MPIN field is cleared first so digits from an earlier attempt don't add up.
        pin.setText("");
        for (char digit : mpin.toCharArray()) {
            pin.append(String.valueOf(digit));
        }
        login.findViewById(R.id.loginButton).performClick();
    }

    private static List<String> dialogTexts() {
        // Returns an empty list when no dialog has been shown yet, so polling conditions can run
        // safely before one appears.
        return ShadowDialog.getLatestDialog() == null ? List.of()
                : AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
