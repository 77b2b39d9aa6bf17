/*
 * Checks two guards the not-done list applies when it opens, after a fresh login and download in
 * setUp: a current time outside the allowed reading window, and work whose cut-off date has
 * passed. Each guard raises a dialog. The test confirms the dialog's text and that its OK button
 * takes the reader off the list.
 */
package elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.Guards;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ReadingWork;
import elink.mjp.water.meterreading.ServerTest;
import unnamed.ReadingRepository;

/** The reading window and the work's cut-off date on the not-done list, checked on open. */
public class ReadingWindowTest extends ServerTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = ReaderSession.login();
        ReaderSession.downloadWork(main);
    }

    @Test
    public void outsideTheWindowTheListRefusesAndOkReturnsToMain() throws Exception {
        // Guards.outsideTheWindow returns the window text that the alert is expected to quote.
        String window = Guards.outsideTheWindow();
        ReadingNotDoneActivity screen = open();
        android.app.AlertDialog alert = Guards.shown("Reading can be taken between " + window);
        // Back does not close the list while the alert is up.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent back = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("0", back.getStringExtra("Tag"));
        // The flags are compared as a whole, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void workPastItsCutOffDateClosesTheList() throws Exception {
        // ReadingWork.day(-1) gives the date one day back, which the message quotes between its
        // two string resources.
        new ReadingRepository(main).getFirstReaderInfo().setCutOffDate(ReadingWork.day(-1));
        ReadingNotDoneActivity screen = open();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(alert.getWindow().getDecorView()).contains(main.getString(R.string.date_cutoff_message) + " "
                + ReadingWork.day(-1) + " " + main.getString(R.string.cut_of_message)));
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.await(screen::isFinishing));
    }

    private ReadingNotDoneActivity open() throws Exception {
        return AppHarness.launch(new Intent(main, ReadingNotDoneActivity.class)
                .putExtra("actionBarTitle", main.getString(R.string.reading_not_done)));
    }
}
