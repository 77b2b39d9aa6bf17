/*
 * Logs in, opens the re-reading entry and checks the screen against the local store. With work
 * allocated, the single row matches the stored pending re-reading, and its capture button starts
 * the reading screen for that consumer. With none, a dialog and the error layout appear and
 * nothing is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivityDemo;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;

/** Re-reading: the consumers to read again, each opening the reading screen. */
public class ReReadingFragmentTest extends ServerTest {
    @Test
    public void listsTheReReadingsAndCapturesOneWithReadingFlagOne() throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.open(main, R.id.nav_re_reading);
        RecyclerView list = main.findViewById(R.id.reReadingRecyclerView);
        // Polls for exactly one row instead of reading the count once; a false result fails here,
        // before getChildAt(0) is used.
        assertTrue(AppHarness.await(() -> list.getChildCount() == 1));
        List<String> row = AppHarness.texts(list.getChildAt(0));
        assertEquals("C10002 Leela Joshi", row.get(0) + " " + row.get(1));
        // The stored row's id is what the started intent must carry, so this ties the screen to
        // the store.
        ConsumerModel stored = new ReadingRepository(main).getPendingRereadings().get(0);
        assertEquals(1, stored.getAllocatedRereading());

        list.getChildAt(0).findViewById(R.id.captureReadingButton).performClick();
        Intent reading = AppHarness.nextStarted();
        assertEquals(ConsumerReadingActivityDemo.class.getName(), reading.getComponent().getClassName());
        assertEquals(stored.getId(), reading.getIntExtra("consumerId", 0));
        // getIntExtra gives 0 when the extra is absent, so this fails unless the flag was sent as
        // 1.
        assertEquals(1, reading.getIntExtra("readingFlag", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void noReReadingAllocatedShowsItsDialog() throws Exception {
        MainActivity main = ReaderSession.login("358240051111114", "E1004", "2468");
        ReaderSession.open(main, R.id.nav_re_reading);
        String message = main.getString(R.string.no_rereading_allocated);
        // The dialog's whole view tree is searched, so the message may sit in any text view inside
        // it.
        assertTrue(AppHarness.await(() -> texts(ShadowDialog.getLatestDialog()).contains(message)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.errorLinear).getVisibility());
        assertEquals(0, new ReadingRepository(main).getPendingRereadings().size());
    }

    private static List<String> texts(Dialog dialog) {
        return AppHarness.texts(dialog.getWindow().getDecorView());
    }
}
