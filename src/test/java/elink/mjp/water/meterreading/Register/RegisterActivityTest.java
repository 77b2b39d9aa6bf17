/*
 * Runs RegisterActivity against the local SOAP server as one sequence. An empty employee id is
 * refused on the screen, an id the server rejects leaves the screen open with its message, and a
 * valid id registers the device and moves on to login. A second screen for the same device then
 * reaches login with the already-registered message instead.
 */
package elink.mjp.water.meterreading.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register device. */
public class RegisterActivityTest extends ServerTest {
    @Test
    public void aNewDeviceIsRegisteredAndGoesOnToLogin() throws Exception {
        RegisterActivity register = register("0123456789abcdef");
        // With the field empty, the screen only sets an error on the input layout and starts
        // nothing.
        register.findViewById(R.id.registerButton).performClick();
        assertEquals(register.getString(R.string.cannot_be_empty),
                ((TextInputLayout) register.findViewById(R.id.employeeIdInputLayout)).getError().toString());
        assertNull(shadowOf(AppHarness.app()).getNextStartedActivity());

        // An id the server doesn't know: its message, and the screen stays.
        ((EditText) register.findViewById(R.id.employeeIdEditText)).setText("E9999");
        register.findViewById(R.id.registerButton).performClick();
        // The server answers asynchronously, so the test waits for the toast instead of reading it
        // at once.
        assertTrue(AppHarness.await(() -> "Invalid employee".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.employeeIdEditText)).setText(" E1002 ");
        register.findViewById(R.id.registerButton).performClick();
        Intent login = AppHarness.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The device id and MAC given to the screen are passed on to the login screen.
        assertEquals("0123456789abcdef", login.getStringExtra("IMEINumber"));
        assertEquals("02:00:00:00:00:00", login.getStringExtra("MACAddress"));
        assertTrue(dialogTexts().contains(register.getString(R.string.device_registration_done)));

        // The same device again: the server already knows it.
        register = register("0123456789abcdef");
        ((EditText) register.findViewById(R.id.employeeIdEditText)).setText("E1002");
        register.findViewById(R.id.registerButton).performClick();
        assertEquals(LoginActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        assertTrue(dialogTexts().contains(register.getString(R.string.device_already_registered)));
    }

    private static RegisterActivity register(String imei) throws Exception {
        // Supplies the extras the screen reads: device id, MAC and app version.
        Intent intent = new Intent(AppHarness.app(), RegisterActivity.class);
        intent.putExtra("IMEINumber", imei);
        intent.putExtra("MACAddress", "02:00:00:00:00:00");
        intent.putExtra("versionName", "1.0");
        return AppHarness.launch(intent);
    }

    private static java.util.List<String> dialogTexts() {
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
