/*
 * Drives the app's real screens for the meter-reading tests. login writes the device id, signs in
 * through AppHarness and launches the main screen. The other helpers tap drawer items, cards and
 * dialog buttons, then wait with settle or AppHarness.await until the expected view or message
 * appears. Every helper after login needs the MainActivity that login returned, and downloadCard
 * relies on the allocated-work list already being shown, as downloadWork arranges. storeReading
 * writes a reading row straight into ReadingRepository in the shape the reading screen saves, so
 * tests can skip that screen.
 */
package elink.mjp.water.meterreading;


import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import unnamed.ConsumerModel;
import unnamed.CryptoHelper;
import unnamed.DataReadingModel;
import unnamed.ReadingRepository;

/**
 * The meter-reading tests' common start: reader E1001 logs in on the registered device (the main
 * screen opens), and downloads the work allocated to him from the allocated-work screen.
 */
public final class ReaderSession {
    /**
     * The same value as SignIn.IMEI, so the no-argument login uses the device the server knows as
     * registered.
     */
    public static final String IMEI = "358240051111110";

    private ReaderSession() {
    }

    /** Logs E1001 in with MPIN 1234 on the registered device and returns the main screen it opens. */
    public static MainActivity login() throws Exception {
        return login(IMEI, "E1001", "1234");
    }

    /** Logs an employee in on the login screen of his registered device; returns the main screen. */
    public static MainActivity login(String imei, String empCode, String mpin) throws Exception {
        // The id is written to ANDROID_ID before signing in because the app takes the device
        // identity from there; an id the server does not know is treated as a new device.
        Settings.Secure.putString(AppHarness.app().getContentResolver(), Settings.Secure.ANDROID_ID, imei);
        Intent main = AppHarness.logIn(imei, empCode, mpin);
        // Permissions, cleared FileProvider roots and an open reading window are set after the
        // sign-in and before the launch, so the main screen starts with all of them in place.
        ReadingWork.ready(AppHarness.app());
        return AppHarness.launch(main);
    }

    /** Opens a drawer item of the main screen as a tap on it would. */
    public static void open(MainActivity main, int item) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(item, 0);
        // Gives the screen that the drawer item opens time to attach before callers look up its
        // views.
        settle(300);
    }

    /** Runs the app for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Polls until the wall clock passes the end time; the result of await is ignored, so this
        // only ever delays.
        AppHarness.await(() -> System.currentTimeMillis() > end);
    }

    /** The allocated-work screen: waits for the work list, taps the first card and confirms. */
    public static void downloadWork(MainActivity main) {
        open(main, R.id.nav_allocated);
        RecyclerView list = main.findViewById(R.id.allotedRecyclerView);
        // The list fills asynchronously after the screen opens, and tapping before a row exists
        // would fail on a null view.
        if (!AppHarness.await(() -> list.getChildCount() > 0)) {
            throw new AssertionError("no allocated work listed");
        }
        downloadCard(main, 0);
    }

    /** Taps the card at this position of the allocated-work list shown, confirms, and waits for the download. */
    public static void downloadCard(MainActivity main, int card) {
        RecyclerView list = main.findViewById(R.id.allotedRecyclerView);
        // Scrolling and a short settle come first so the card is laid out, because
        // findViewByPosition returns null for a row that is not yet bound.
        list.scrollToPosition(card);
        settle(50);
        list.getLayoutManager().findViewByPosition(card).findViewById(R.id.allocatedCardView).performClick();
        // The card tap shows a confirmation AlertDialog, which is then the latest dialog; its
        // positive button starts the download.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Success is detected by the download_completed text in whichever dialog is latest, which
        // replaces the confirmation once the download ends.
        if (!AppHarness.await(() -> AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.download_completed)))) {
            throw new AssertionError("download did not complete");
        }
    }

    /** The delete screen's one row, once listed. */
    public static View deleteRow(MainActivity main) {
        open(main, R.id.nav_delete);
        RecyclerView list = main.findViewById(R.id.deleteRecyclerView);
        // Exactly one row is required, so tests must have stored a single reading before calling
        // this.
        if (!AppHarness.await(() -> list.getChildCount() == 1)) {
            throw new AssertionError("no delete row listed");
        }
        return list.getChildAt(0);
    }

    /** Taps a delete button, says Yes, and returns the texts of the message that follows. */
    public static List<String> deleteWith(View button) {
        button.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The delete and its follow-up dialog take a moment, so the texts are read from the newest
        // dialog only after that.
        settle(100);
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Stores a reading of downloaded consumer {@code id} as the reading screen saves it (same
     * employee code, consumer marked read), with the given location and upload states.
     */
    public static void storeReading(Context context, int id, int reading, int location, int uploaded) throws Exception {
        storeReading(context, id, reading, location, uploaded, "NOPHOTO");
    }

    /** The same with the meter photo (Base64) as the reading screen keeps it. */
    public static void storeReading(Context context, int id, int reading, int location, int uploaded, String photo) throws Exception {
        ReadingRepository db = new ReadingRepository(context);
        ConsumerModel c = db.getConsumerById(id);
        // SignIn already stores an encrypted code in MyPrefsFile, so encrypting it again gives the
        // twice-encrypted code that reading rows carry.
        String emp = new CryptoHelper().encrypt(context.getSharedPreferences("MyPrefsFile", 0).getString("empCode", null));
        // The new row id is one past the highest stored location id, or 1 when the table is empty;
        // with ids 1 and 2 stored, the next is 3. The consumption passed is the reading minus the
        // past reading, so 1250 against 1200 gives 50.
        Number max = db.getMaxLocationId();
        db.saveLocationReading(new DataReadingModel(max == null ? 1 : max.intValue() + 1, c.getConsumerNo(),
                c.getConsumerName(), "", c.getMeterDigit(), c.getTariff(), c.getConsumerAddress(), c.getGisBuildingId(),
                c.getBillMonth(), c.getMobileNo(), c.getMobileNo(), photo, "NOPHOTO", "15-Jan-2026 10:30:00",
                c.getMeterNo(), c.getMeterDigit(), c.getPastReadingDate(), c.getPastReading(), reading,
                c.getPastMeterConsumption(), reading - c.getPastReading(), c.getPastMeterStatus(), 1, 11,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "Front Gate", "", "18.5301", "73.8502", emp, 0, "", "", "",
                1, 0, 0, location, uploaded, 0, "", "", "", "", 0, 0, "No Observation", "11", "1", "1", "1"));
        // Marks the consumer as read with the same location flag as the row, so the consumer and
        // the reading tables agree.
        db.updateConsumerReading(id, 1, 0, 0, location, 0);
    }
}
