/*
 * Robolectric tests of the meter reading screen, opened with a consumerId, positionId and
 * readingFlag 0 as open builds them, after ReadingWork logs in and downloads consumers. Helpers
 * stand in for the user: choose sets the status and observation spinners, type fills the reading,
 * photograph runs the camera round trip and button presses a dialog button, idling the main looper
 * where the screen posts work. Each test then checks what the screen shows, which message a submit
 * raises, which Intent it starts next and what ReadingRepository stored.
 */
package elink.mjp.water.meterreading.ConsumerReading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.TextCanvas;
import unnamed.DataReadingModel;
import unnamed.ReadingRepository;

/** The reading screen as the not-done list opens it, with consumers C10001 and C10002 downloaded. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = TextCanvas.class)
public class ConsumerReadingActivityDemoTest extends ServerTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.app();
        // The field is static, so without this a location left by an earlier test would carry into
        // this one.
        ConsumerReadingActivityDemo.mCurrentLocation = null;
        ReadingWork.login(app);
    }

    @Test
    public void readingWithStampedPhotoIsSavedAndTheNextConsumerOpens() throws Exception {
        ReadingWork.download(app, "0");
        // with location off, the screen opens the location settings
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        open(1, 0);
        // With both providers off the screen starts the location settings Intent; the fix set
        // below is what lets the second open show a latitude.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, AppHarness.nextStarted().getAction());
        ReadingWork.fix(app, 18.5311, 73.8512);
        ConsumerReadingActivityDemo screen = open(1, 0);
        assertEquals("18.5311", text(screen, R.id.tv_latitude));
        choose(screen, 1, 1);
        type(screen, "1230");
        // The screen derives consumption from the typed reading and the downloaded past reading;
        // for C10001, 1230 gives 30.
        assertEquals("30", text(screen, R.id.meterConsumptionTextView));

        // TextCanvas, installed as a shadow by @Config, collects each text drawn on a canvas;
        // clearing it leaves only the photo stamp's two lines.
        TextCanvas.drawn.clear();
        photograph(screen, 800, 600);
        // The stamp's first line joins photoStamp with the consumer and meter numbers, the second
        // the employee code with the chosen meter status name.
        assertEquals(List.of(screen.photoStamp + "(C10001-MTR7001)", ReadingWork.rowEmp() + "Normal Meter"), TextCanvas.drawn);
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Water Meter Reading/Bill Month").listFiles();
        // A copy of the photo goes to external storage, its name starting with the consumer and
        // meter numbers.
        assertTrue(copies[0].getName().startsWith("C10001_MTR7001_"));

        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(screen.getString(R.string.are_you_sure_want_to_submit), ReadingWork.dialogMessage());
        button(DialogInterface.BUTTON_POSITIVE);

        Intent next = AppHarness.nextStarted();
        assertEquals(ConsumerReadingActivityDemo.class.getName(), next.getComponent().getClassName());
        // With the "0" download no bill dialog comes first, so the save goes straight on to
        // consumer 2 with the same readingFlag.
        assertEquals(2, next.getIntExtra("consumerId", 0));
        assertEquals(0, next.getIntExtra("readingFlag", -1));
        ReadingRepository db = new ReadingRepository(app);
        DataReadingModel saved = db.getFirstLocationReading();
        assertEquals("C10001", saved.getConsumerNo());
        assertEquals(1230, saved.getReading());
        assertEquals(30, saved.getMeterConsumption());
        assertEquals("18.5311", saved.getLatitude());
        assertEquals(ReadingWork.rowEmp(), saved.empCode);
        byte[] jpeg = Base64.decode(saved.getMeterPhoto(), Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The stored photo is Base64 JPEG scaled from 800 x 600 to 200 x 150, a quarter of each
        // side, keeping the 4:3 shape.
        assertEquals(200, photo.getWidth());
        assertEquals(150, photo.getHeight());
        // Besides the saved reading, the consumer row itself is marked with reading status 1.
        assertEquals(1, db.getConsumerById(1).getReadingStatus());
    }

    @Test
    public void submitStopsAtEachMissingOrWrongValue() throws Exception {
        ReadingWork.download(app, "0");
        ConsumerReadingActivityDemo screen = open(1, 0);
        screen.findViewById(R.id.submitButton).performClick();
        // Each submit stops at the first failing check, in the order status, photo, reading,
        // consumption, so a later value is checked only once the earlier ones pass.
        assertEquals(screen.getString(R.string.meter_status_mandatory), ReadingWork.dialogMessage());

        choose(screen, 1, 1);
        type(screen, "1230");
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(screen.getString(R.string.meter_photo_mandatory), ReadingWork.dialogMessage());

        photograph(screen, 400, 400);
        type(screen, "");
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(screen.getString(R.string.Please_enter_meter_reading), ReadingWork.dialogMessage());

        type(screen, "1100");
        screen.findViewById(R.id.submitButton).performClick();
        // 1100 gives a negative consumption against C10001's past reading, and the refusal leaves
        // no reading saved.
        assertEquals(screen.getString(R.string.meter_consumption_negative), ReadingWork.dialogMessage());
        assertNull(new ReadingRepository(app).getFirstLocationReading());
    }

    @Test
    public void searchFillsTheFormFromTheServerAndAnUnknownNumberIsRefused() throws Exception {
        ReadingWork.download(app, "0");
        ConsumerReadingActivityDemo screen = open(1, 0);
        ((TextView) screen.findViewById(R.id.consumerNoEditText)).setText("C99999");
        // The search asks the server, so its dialog is awaited rather than read at once; answering
        // No to the unknown-number alert keeps C10001 on the form.
        screen.findViewById(R.id.searchConsumer).performClick();
        String unknown = screen.getString(R.string.consumer_search_alert_message);
        assertTrue(AppHarness.await(() -> unknown.equals(ReadingWork.dialogMessage())));
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("C10001", text(screen, R.id.consumerNoTextView));

        ((TextView) screen.findViewById(R.id.consumerNoEditText)).setText("C10003");
        screen.findViewById(R.id.searchConsumer).performClick();
        String found = screen.getString(R.string.consumer_searched_successfully);
        assertTrue(AppHarness.await(() -> found.equals(ReadingWork.dialogMessage())));
        assertEquals("C10003", text(screen, R.id.consumerNoTextView));
        assertEquals("Hotel Sagar", text(screen, R.id.consumerNameTextView));
        assertEquals("MTR7003", text(screen, R.id.meterNoTextView));
        assertEquals("40210", text(screen, R.id.pastMeterReadingTextView));
        // searchCheck is 1 once a search has filled the form.
        assertEquals(1, screen.searchCheck);

        // the searched consumer's reading keeps the server's past reading and past consumption
        choose(screen, 1, 1);
        type(screen, "40240");
        // Consumption now counts from the server's past reading 40210, so 40240 gives 30.
        assertEquals("30", text(screen, R.id.meterConsumptionTextView));
        photograph(screen, 400, 400);
        ((TextView) screen.findViewById(R.id.meterLocationEditText)).setText("Gate");
        screen.findViewById(R.id.submitButton).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        DataReadingModel saved = new ReadingRepository(app).getFirstLocationReading();
        // The saved row carries the server's past reading 40210 and past consumption 95, not the
        // values of the consumer first opened.
        assertEquals("C10003 40210 40240 95 30", saved.getConsumerNo() + " " + saved.getPastReading() + " "
                + saved.getReading() + " " + saved.getPastMeterConsumption() + " " + saved.getMeterConsumption());
    }

    @Test
    public void arrowsOpenTheNeighbourInTheNotDoneList() throws Exception {
        ReadingWork.download(app, "0");
        // The right arrow starts the next consumer of the list with positionId raised by one.
        open(1, 0).findViewById(R.id.iv_right_swipe).performClick();
        Intent next = AppHarness.nextStarted();
        assertEquals(2, next.getIntExtra("consumerId", 0));
        assertEquals(1, next.getIntExtra("positionId", 0));

        ConsumerReadingActivityDemo second = AppHarness.launch(next);
        second.findViewById(R.id.iv_right_swipe).performClick();
        // The second consumer is the last one downloaded, so the right arrow there starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        second.findViewById(R.id.iv_left_swipe).performClick();
        Intent previous = AppHarness.nextStarted();
        assertEquals(1, previous.getIntExtra("consumerId", 0));
        assertEquals(0, previous.getIntExtra("positionId", -1));
    }

    @Test
    public void callIconDialsOnlyATenDigitNumber() throws Exception {
        ReadingWork.download(app, "0");
        ConsumerReadingActivityDemo screen = open(1, 0);
        ((TextView) screen.findViewById(R.id.isUpDateMobileCheckBox)).performClick();
        TextView mobile = screen.findViewById(R.id.updateMobileNoTextInputEditText);
        assertEquals("9811111111", mobile.getText().toString());
        mobile.setText("981111111");
        tapCallIcon(mobile);
        // Nine digits start no Intent; ten start ACTION_DIAL with a tel: URI.
        assertNull(shadowOf(app).getNextStartedActivity());

        mobile.setText("9811111111");
        tapCallIcon(mobile);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9811111111", dial.getDataString());
    }

    @Test
    public void billOfTheReadingIsShownBeforeTheNextConsumer() throws Exception {
        ReadingWork.download(app, "1");
        ConsumerReadingActivityDemo screen = open(1, 0);
        choose(screen, 1, 1);
        type(screen, "1230");
        photograph(screen, 400, 400);
        screen.findViewById(R.id.submitButton).performClick();
        button(DialogInterface.BUTTON_POSITIVE);

        // 30 units over 30 days at tariff 1: 50 fixed + 10 x 6.00 + 15 x 9.50 + 5 x 14.00
        String bill = screen.getString(R.string.total_days) + " : 30\n" + screen.getString(R.string.total_bill) + " : 322.50";
        assertTrue(AppHarness.await(() -> bill.equals(ReadingWork.dialogMessage())));
        // While the bill dialog is up no screen is started; the next consumer opens only after its
        // negative button is pressed.
        assertNull(shadowOf(app).getNextStartedActivity());
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, AppHarness.nextStarted().getIntExtra("consumerId", 0));
    }

    private ConsumerReadingActivityDemo open(int consumerId, int positionId) throws Exception {
        ConsumerReadingActivityDemo screen = AppHarness.launch(new Intent(app, ConsumerReadingActivityDemo.class)
                .putExtra("consumerId", consumerId).putExtra("positionId", positionId).putExtra("readingFlag", 0));
        // Idling runs the work the screen posted while starting, so the form is filled before a
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The camera card, and the camera app's picture delivered back to the screen. */
    private void photograph(Activity screen, int width, int height) throws Exception {
        screen.findViewById(R.id.cameraCardView).performClick();
        // The camera Intent the screen started for a result is taken from the shadow,
        // ReadingWork.shoot supplies a width x height picture for it, and the result comes back as
        // RESULT_OK.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        ReadingWork.shoot(app, camera, width, height);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Clearing started activities keeps the camera launch from being taken as the next screen
        // by a later nextStarted.
        shadowOf(app).clearNextStartedActivities();
    }

    private static void choose(Activity screen, int status, int observation) {
        ((Spinner) screen.findViewById(R.id.meterStatusSpinner)).setSelection(status);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) screen.findViewById(R.id.readerObservationSpinner)).setSelection(observation);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, String reading) {
        ((TextView) screen.findViewById(R.id.meterReadingMandatoryEditText)).setText(reading);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tapCallIcon(TextView mobile) {
        // Only an ACTION_UP is sent, one pixel inside the field's right edge where its end icon is
        // drawn.
        MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                mobile.getRight() - 1, 1, 0);
        mobile.dispatchTouchEvent(up);
    }

    static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
