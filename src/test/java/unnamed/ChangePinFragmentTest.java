/*
 * Checks the Change PIN screen through its twelve one-digit boxes. After login, the test opens the
 * screen from the drawer. It tries a short old PIN, then a mismatched confirmation, and expects
 * the matching dialog each time. A valid change must start LoginActivity with the device id, show
 * "Success", finish MainActivity and store the new mpin. Logging in again with the new PIN must
 * then reach MainActivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change PIN. */
public class ChangePinFragmentTest extends ServerTest {
    /**
     * The same id serves as the login device, the expected IMEINumber extra and the key for the
     * stored device config.
     */
    static final String DEVICE = "358240051111110";

    @Test
    public void theNewPinIsCheckedSentAndThenLogsIn() throws Exception {
        MainActivity main = AppHarness.launch(AppHarness.logIn(DEVICE, "E1001", "1234"));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        // The drawer action swaps the container fragment asynchronously, so the test waits for it
        // before casting.
        AppHarness.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChangePinFragment);
        ChangePinFragment screen = (ChangePinFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);

        // "123" leaves the fourth old-PIN box empty, which must raise the fill-this-field dialog.
        fill(screen, "123", "5555", "5555");
        assertTrue(dialogTexts().contains(main.getString(R.string.please_fill_this_field)));

        // The old PIN is right but the new and confirm PINs differ: the confirm error text and the
        // not-match dialog both appear.
        fill(screen, "1234", "5555", "5556");
        assertEquals(main.getString(R.string.pin_not_matched), screen.confirmPinErrorTextView.getText().toString());
        assertTrue(dialogTexts().contains(main.getString(R.string.password_not_match)));

        fill(screen, "1234", "5555", "5555");
        Intent login = AppHarness.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(DEVICE, login.getStringExtra("IMEINumber"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // The stored mpin for the device changes to 5555.
        assertEquals("5555", new ReadingRepository(AppHarness.app()).getDeviceConfigByImei(DEVICE).getMpin());

        Intent again = AppHarness.logIn(DEVICE, "E1001", "5555");
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Types the three PINs into their one-digit boxes (a short old PIN leaves a box empty) and presses Change. */
    private static void fill(ChangePinFragment screen, String old, String pin, String confirm) {
        TextView[] boxes = {screen.oldPinSegment1, screen.oldPinSegment2, screen.oldPinSegment3, screen.oldPinSegment4,
                screen.newPinSegment1, screen.newPinSegment2, screen.newPinSegment3, screen.newPinSegment4,
                screen.confirmPinSegment1, screen.confirmPinSegment2, screen.confirmPinSegment3, screen.confirmPinSegment4};
        // Each PIN is padded to four characters, so the string always has twelve characters, one
        // per box. For example, ("123", "5555", "5555") gives "123 55555555", and the trimmed
        // space leaves the fourth box empty.
        String digits = String.format("%-4s%-4s%-4s", old, pin, confirm);
        for (int i = 0; i < boxes.length; i++) {
            // Box i gets character i, so the array order of the boxes must match old, new,
            // confirm, first digit to last.
            boxes[i].setText(digits.substring(i, i + 1).trim());
        }
        screen.changePinButton.performClick();
    }

    private static List<String> dialogTexts() {
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
