/*
 * Drives the correction request for a reading listed under Reading Done. Each test stores work and
 * a reading through ReadingWork, opens the list screen, taps the first row's request button and
 * keeps the dialog that appears. The helpers must run in order: showRequest fills list and
 * request, which photograph and submit then use. The camera result goes to the list screen, not to
 * the dialog. Every step idles the main looper so that posted UI work finishes before the asserts
 * run.
 */
package elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.TextCanvas;
import unnamed.ReadingRepository;

/** The correction request of a "Reading Done" row of consumer C10001 (past reading 1200). */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class ReadingCorrectionTest extends ServerTest {
    private Application app;
    /**
     * Set by showRequest and null until then, so row, photograph and submit fail if they are
     * called first.
     */
    private SummaryDetailsActivity list;
    private Dialog request;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.app();
        ReadingWork.login(app);
    }

    @Test
    public void correctionOfAnUploadedReadingIsStoredBilledAndSent() throws Exception {
        openRequest("1", 1);
        // drawn is static and keeps text from earlier drawing, including any drawn while the list
        // rendered, so it is cleared just before the photo to leave only the stamp.
        TextCanvas.drawn.clear();
        photograph();
        // The stamp holds two texts: the screen's captureStamp followed by the consumer and meter
        // numbers in parentheses, then the employee code.
        assertEquals(List.of(list.captureStamp + "(C10001-MTR7001)", "E1001"), TextCanvas.drawn);
        submit("1250");

        // 50 units over 30 days at tariff 1: 50 fixed + 10 x 6.00 + 15 x 9.50 + 25 x 14.00
        String bill = list.getString(R.string.total_days) + " : 30\n" + list.getString(R.string.total_bill) + " : 602.50";
        // The correction is 1250 against the past reading of 1200, so 50 units are billed. The
        // dialog is awaited because it appears after posted work.
        assertTrue(AppHarness.await(() -> bill.equals(ReadingWork.dialogMessage())));
        // Nothing is sent while the bill dialog is open; only its negative button leads to the
        // request.
        assertEquals(0, server.requestCount());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        String sent = list.getString(R.string.request_submitted);
        assertTrue(AppHarness.await(() -> sent.equals(ReadingWork.dialogMessage())));
        // Exactly one request reaches the server after that button, and the new value is both
        // stored and shown on the row.
        assertEquals(1, server.requestCount());
        assertEquals("1250", new ReadingRepository(app).getFirstLocationReading().getRequestReading());
        assertEquals("1250", ((TextView) row().findViewById(R.id.meterReadingTextView)).getText().toString());
    }

    @Test
    public void requestStopsAtEachMissingOrWrongValueThenUpdatesAReadingNotYetUploaded() throws Exception {
        openRequest("0", 0);
        submit("");
        // An empty entry is refused first, before the photo check is reached.
        assertEquals(list.getString(R.string.Please_enter_meter_reading), ReadingWork.dialogMessage());
        submit("1250");
        assertEquals(list.getString(R.string.meter_photo_mandatory), ReadingWork.dialogMessage());
        photograph();
        submit("1100");
        // 1100 is below the past reading of 1200, which gives negative consumption. The stored
        // request reading stays empty, so a refused entry writes nothing.
        assertEquals(list.getString(R.string.meter_consumption_negative), ReadingWork.dialogMessage());
        assertEquals("", new ReadingRepository(app).getFirstLocationReading().getRequestReading());

        submit("1250");
        // With billCal "0" and a reading not yet uploaded, no bill dialog appears, the request is
        // stored locally and the server gets no call.
        assertEquals("Reading update request submitted", ReadingWork.dialogMessage());
        assertEquals("1250", new ReadingRepository(app).getFirstLocationReading().getRequestReading());
        assertEquals(0, server.requestCount());
    }

    @Test
    public void addressNotFoundIsAllowedAfterLastMonthsStatus7() throws Exception {
        ReadingWork.download(app, "0");
        // last month's status "7" as a download brings it: text made at run time
        ReadingWork.reading(app, 1, 1200, 0, String.valueOf(7), 21);
        showRequest();
        // A null message means no refusal dialog was raised, so the request opens and its
        // observation spinner is preset.
        assertEquals(null, ReadingWork.dialogMessage());
        assertEquals("House Locked", ((Spinner) request.findViewById(R.id.readerObservationSpinner)).getSelectedItem());
    }

    /** A reading of C10001 (1210, uploaded or not) listed under "Reading Done"; its request button. */
    private void openRequest(String billCal, int uploaded) throws Exception {
        // billCal decides whether a bill dialog follows a valid entry ("1" in the first test, "0"
        // in the second); uploaded is the stored reading's upload flag.
        ReadingWork.download(app, billCal);
        ReadingWork.reading(app, 1, 1210, uploaded);
        showRequest();
    }

    private void showRequest() throws Exception {
        list = AppHarness.launch(new Intent(app, SummaryDetailsActivity.class)
                .putExtra("actionBarTitle", app.getString(R.string.reading_done)));
        // Only the first row is used, so each test stores a single reading of consumer 1 under
        // Reading Done.
        row().findViewById(R.id.requestButtonRD).performClick();
        // The dialog is shown through the looper, so idling must come before taking the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        request = ShadowDialog.getLatestDialog();
    }

    private android.view.View row() {
        // Idling first lets the RecyclerView lay out its rows; getChildAt(0) returns null when
        // none is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.summaryDetailsRecyclerView)).getChildAt(0);
    }

    /** The dialog's camera card, and the camera app's picture delivered back to the list screen. */
    private void photograph() throws Exception {
        request.findViewById(R.id.cameraCardView).performClick();
        // The camera card starts an activity for result on the list screen. Its intent is taken
        // here so that a picture can be written for it.
        Intent camera = shadowOf(list).getNextStartedActivityForResult().intent;
        ReadingWork.shoot(app, camera, 800, 600);
        // Delivering RESULT_OK to the list screen runs the code that stamps the photo, which the
        // first test reads back from TextCanvas.
        shadowOf(list).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private void submit(String reading) {
        ((TextView) request.findViewById(R.id.meterReadingEditText)).setText(reading);
        // Idling lets the validation dialog or the next step appear before the caller asserts.
        request.findViewById(R.id.requestButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
