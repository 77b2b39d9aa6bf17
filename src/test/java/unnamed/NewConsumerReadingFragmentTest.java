/*
 * Walks the new consumer reading form with the reader's work downloaded. setUp resets the static
 * last location, logs in, downloads, sets a location fix and auto time, and opens the form from
 * the drawer. The first test presses submit after each field it fills, and checks that the checks
 * fire in a fixed order up to the photo and reading. It then stores the reading and gets a fresh
 * blank form. The second test shows that a consumer number already known is rejected when focus
 * leaves the field. TextCanvas records drawn text so the photo stamp can be read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.TextCanvas;

/** The drawer's new consumer reading, with the reader's work downloaded. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class NewConsumerReadingFragmentTest extends ServerTest {
    private Application app;
    private MainActivity main;
    private NewConsumerReadingFragment form;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.app();
        // lastLocation is static, so it is cleared to stop a fix from an earlier test leaking into
        // this one.
        NewConsumerReadingFragment.lastLocation = null;
        ReadingWork.login(app);
        ReadingWork.download(app, "0");
        // These coordinates reappear in the text stamped on the meter photo.
        ReadingWork.fix(app, 18.5311, 73.8512);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        main = AppHarness.launch(new Intent(app, MainActivity.class).putExtra("IMEINumber", "358240051111110")
                .putExtra("MACAddress", "02:00:00:00:00:00").putExtra("employeeID", "E1001").putExtra("Tag", "0"));
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_new_consumer_reading, 0);
        // Idling the main looper lets the fragment transaction commit before the container's
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        form = (NewConsumerReadingFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void checksRunInFormOrderThenTheReadingIsStoredAndTheFormCleared() throws Exception {
        assertEquals("202601", text(R.id.billMonthEditText));
        // Each submit is expected to report only the first unmet check, so this sequence fixes the
        // order of the form's checks; reordering them in the form would fail here.
        submitShows(R.string.Please_select_tarif);
        select(R.id.tarifSpinner, 1);
        submitShows(R.string.meter_status_mandatory);
        select(R.id.zoneGroupSpinner, 1);
        submitShows(R.string.meter_observation_mandatory);
        select(R.id.readerObservationSpinner, 1);
        submitShows(R.string.please_enter_consumer_number);
        // "0" gets past the empty check but hits the zero rule.
        type(R.id.consumerNoEditText, "0");
        submitShows(R.string.consumer_no_cannot_be_zero);
        type(R.id.consumerNoEditText, "N50001");
        submitShows(R.string.name_can_not_be_empty);
        type(R.id.nameEditText, "Kiran More");
        submitShows(R.string.mobile_no_can_not_be_empty);
        // 5822233344 is rejected as invalid, while 9822233344 below gets past the mobile checks.
        type(R.id.mobileNoEditText, "5822233344");
        submitShows(R.string.enter_valid_mobile_no);
        type(R.id.mobileNoEditText, "9822233344");
        submitShows(R.string.Please_fill_all_mandatory_fields);
        // Until this field is filled with a consumer number, submit reports the generic
        // mandatory-fields message.
        type(R.id.nearByEditText, "C10001");
        submitShows(R.string.meter_no_can_not_be_empty);
        type(R.id.meterNoEditText, "MTR8001");
        submitShows(R.string.Please_enter_meter_location);
        type(R.id.localityEditText, "Gate");
        type(R.id.billMonthEditText, "2026");
        form.getView().findViewById(R.id.submitButton).performClick();
        // A bill month of "2026" is reported through a toast, not a dialog, so it is checked with
        // ShadowToast.
        assertEquals(app.getString(R.string.enter_valid_bill), ShadowToast.getTextOfLatestToast());
        type(R.id.billMonthEditText, "202601");
        submitShows(R.string.meter_photo_mandatory);

        form.getView().findViewById(R.id.cameraCardView).performClick();
        // The camera card starts an activity for result; the test writes an 800 by 600 image for
        // that intent and then returns RESULT_OK.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        ReadingWork.shoot(app, camera, 800, 600);
        // Drawn texts are cleared just before the result, so index 1 is the second text stamped on
        // this photo: latitude-longitude and the employee id.
        TextCanvas.drawn.clear();
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("18.5311-73.8512,E1001", TextCanvas.drawn.get(1));
        submitShows(R.string.Please_enter_meter_reading);

        type(R.id.meterReadingMandatoryEditText, "150");
        submitShows(R.string.reading_submitted_successfully);
        DataReadingModel saved = new ReadingRepository(app).getFirstLocationReading();
        assertEquals("N50001", saved.getConsumerNo());
        assertEquals("Kiran More", saved.getConsumerName());
        assertEquals("MTR8001", saved.getMeterNo());
        assertEquals(150, saved.getReading());
        assertEquals(202601, saved.getBillMonth());
        // empCode is compared with ReadingWork.rowEmp(), the form stored in rows, not with the
        // plain "E1001".
        assertEquals(ReadingWork.rowEmp(), saved.empCode);
        assertTrue(saved.getMeterPhoto().length() > 100);
        // A successful submit puts a new fragment instance in the container; form is reassigned so
        // text() reads the blank form.
        NewConsumerReadingFragment blank = (NewConsumerReadingFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotSame(form, blank);
        form = blank;
        assertEquals("", text(R.id.consumerNoEditText));
        assertEquals("", text(R.id.nameEditText));
    }

    @Test
    public void aNumberTheServerKnowsIsNotANewConsumer() {
        TextView number = form.getView().findViewById(R.id.consumerNoEditText);
        // Focus is given to the field and then moved away, which triggers the lookup; its answer
        // dialog is awaited and submit stays disabled.
        number.requestFocus();
        number.setText("C10003");
        form.getView().findViewById(R.id.nameEditText).requestFocus();
        String known = "It's not a new consumer C10003 is available with us.";
        assertTrue(AppHarness.await(() -> known.equals(ReadingWork.dialogMessage())));
        assertFalse(form.getView().findViewById(R.id.submitButton).isEnabled());
    }

    private void submitShows(int message) {
        form.getView().findViewById(R.id.submitButton).performClick();
        // Idling lets the dialog for this submit appear before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(message), ReadingWork.dialogMessage());
    }

    private void select(int spinner, int position) {
        ((Spinner) form.getView().findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int field, String text) {
        ((TextView) form.getView().findViewById(field)).setText(text);
    }

    private String text(int field) {
        return ((TextView) form.getView().findViewById(field)).getText().toString();
    }
}
