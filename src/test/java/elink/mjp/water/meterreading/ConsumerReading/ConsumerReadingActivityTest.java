/*
 * Tests the other reading screen, which is reached from a card in the summary list's Reading Not
 * Done view. Setup logs in and downloads before each test. fromSummaryCard first stores a reading
 * of 1210 for consumer 1 so the list has a card. saveReading walks status, reading, photo and two
 * confirmation dialogs, then returns the intent of the screen started next. The tests check the
 * saved values, the server search, and that arrow-opened screens save for their own consumer.
 */
package elink.mjp.water.meterreading.ConsumerReading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone.SummaryDetailsActivity;
import unnamed.DataReadingModel;
import unnamed.ReadingRepository;

/** Readings and the consumer search in the simpler reading screen, which a "Reading Not Done" card of the summary list opens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsumerReadingActivityTest extends ServerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.app();
        ReadingWork.login(app);
        ReadingWork.download(app, "0");
    }

    @Test
    public void readingFromTheSummaryCardIsSavedAndTheNextConsumerOffered() throws Exception {
        // The fix is set before the screen opens, so its latitude reaches the saved reading.
        ReadingWork.fix(app, 18.5311, 73.8512);
        ConsumerReadingActivity screen = fromSummaryCard();
        assertEquals("C10001", ((TextView) screen.findViewById(R.id.consumerNoTextView)).getText().toString());
        Intent next = saveReading(screen);
        assertEquals(ConsumerReadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("consumerId", 0));
        // A screen opened from the card hands the next screen positionId 0, not 1.
        assertEquals(0, next.getIntExtra("positionId", -1));
        java.util.List<DataReadingModel> readings = new ReadingRepository(app).getAllLocationReadings();
        // fromSummaryCard already stored an earlier reading for consumer 1, so the last entry is
        // the one just saved.
        DataReadingModel saved = readings.get(readings.size() - 1);
        assertEquals(1230, saved.getReading());
        assertEquals(30, saved.getMeterConsumption());
        assertEquals("18.5311", saved.getLatitude());
        // A Base64 photo longer than 100 characters shows that a picture was attached.
        assertTrue(saved.getMeterPhoto().length() > 100);
    }

    @Test
    public void searchShowsTheServersConsumerOrSaysItDoesNotExist() throws Exception {
        ConsumerReadingActivity screen = fromSummaryCard();
        ((TextView) screen.findViewById(R.id.consumerNoEditText)).setText("C99999");
        screen.findViewById(R.id.searchConsumer).performClick();
        // This screen's message for an unknown number differs from the demo screen's alert.
        String unknown = screen.getString(R.string.consumer_doesnot_exist);
        assertTrue(AppHarness.await(() -> unknown.equals(ReadingWork.dialogMessage())));
        // The number field is put back to C10001 after the refusal.
        assertEquals("C10001", ((TextView) screen.findViewById(R.id.consumerNoEditText)).getText().toString());

        ((TextView) screen.findViewById(R.id.consumerNoEditText)).setText("C10003");
        screen.findViewById(R.id.searchConsumer).performClick();
        String found = screen.getString(R.string.consumer_searched_successfully);
        assertTrue(AppHarness.await(() -> found.equals(ReadingWork.dialogMessage())));
        assertEquals("C10003", ((TextView) screen.findViewById(R.id.consumerNoTextView)).getText().toString());
        assertEquals("MTR7003", ((TextView) screen.findViewById(R.id.meterNoTextView)).getText().toString());
    }

    @Test
    public void swipedScreensStepBothWaysAndMarkTheirOwnConsumer() throws Exception {
        ReadingWork.fix(app, 18.5311, 73.8512);
        // Opened the way the arrows open it, with consumer 2 at position 1.
        ConsumerReadingActivity second = AppHarness.launch(new Intent(app, ConsumerReadingActivity.class)
                .putExtra("consumerId", 2).putExtra("positionId", 1));
        second.findViewById(R.id.iv_left_swipe).performClick();
        Intent left = shadowOf(app).getNextStartedActivity();
        ConsumerReadingActivity first = AppHarness.launch(left);
        assertEquals("C10001", ((TextView) first.findViewById(R.id.consumerNoTextView)).getText().toString());
        first.findViewById(R.id.iv_right_swipe).performClick();
        // The right arrow carries its target in consumerSwipeID rather than consumerId.
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("consumerSwipeID", 0));

        // A fresh screen from the left intent saves the reading, and the status lands on consumer
        // 1, not on the consumer 2 it was reached from.
        saveReading(AppHarness.launch(left));
        assertEquals(1, new ReadingRepository(app).getConsumerById(1).getReadingStatus());
    }

    /** Status and observation 1, a reading of 1230 with a photo, submitted and confirmed: the next screen's intent. */
    private Intent saveReading(ConsumerReadingActivity screen) throws Exception {
        ((Spinner) screen.findViewById(R.id.meterStatusSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.readerObservationSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(R.id.meterReadingMandatoryEditText)).setText("1230");

        // The photo step follows the demo test: capture the camera intent, supply the picture,
        // return RESULT_OK, then clear started activities.
        screen.findViewById(R.id.cameraCardView).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        ReadingWork.shoot(app, camera, 800, 600);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(app).clearNextStartedActivities();

        screen.findViewById(R.id.submitButton).performClick();
        // 30 units against 18 last time
        assertEquals(screen.getString(R.string.meter_consumption_hight_r_u_want_to_submit), ReadingWork.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The high-consumption warning is a framework AlertDialog and this follow-up is an
        // AppCompat one, hence the two casts; this message starts with a space.
        assertEquals(" Do you want to move to Next Consumer?", ReadingWork.dialogMessage());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling records the next screen's start before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A reading of consumer 1 is listed under "Reading Not Done"; its card opens the reading screen. */
    private ConsumerReadingActivity fromSummaryCard() throws Exception {
        // Stores a reading of 1210 for consumer 1, so the list has a row for it.
        ReadingWork.reading(app, 1, 1210, 0);
        SummaryDetailsActivity list = AppHarness.launch(new Intent(app, SummaryDetailsActivity.class)
                .putExtra("actionBarTitle", app.getString(R.string.reading_not_done)));
        RecyclerView rows = list.findViewById(R.id.summaryDetailsRecyclerView);
        // Row 0 is consumer 1's card; tapping it starts the reading screen with consumerId 1.
        rows.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("consumerId", 0));
        ConsumerReadingActivity screen = AppHarness.launch(open);
        // Idling lets the opened screen finish its posted setup before use.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
