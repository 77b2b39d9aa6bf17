/*
 * Tests the list of consumers still to read. After a download, consumers with a stored reading
 * drop out, a search narrows the rest, and tapping a row hands that consumer to the reading screen
 * and closes the list. Without downloaded work, the screen shows its error layout and an alert
 * whose OK button closes it.
 */
package elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.ConsumerReading.ConsumerReadingActivityDemo;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;

/** The consumers whose reading is not done yet. */
public class ReadingNotDoneActivityTest extends ServerTest {
    private static ReadingNotDoneActivity open(MainActivity main) throws Exception {
        return AppHarness.launch(new Intent(main, ReadingNotDoneActivity.class)
                .putExtra("actionBarTitle", main.getString(R.string.reading_not_done)));
    }

    private static List<String> consumers(RecyclerView list) {
        // Waits for the list to load. Each row's first text is taken as its consumer number.
        ReaderSession.settle(50);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(AppHarness.texts(list.getChildAt(i)).get(0));
        }
        return out;
    }

    @Test
    public void listsTheUnreadConsumersSearchesAndOpensTheReadingScreen() throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.downloadWork(main);
        // Consumer 1 gets a reading, so only consumers 2 and 3 remain not done.
        ReaderSession.storeReading(main, 1, 1250, 1, 0);
        ReadingNotDoneActivity screen = open(main);
        RecyclerView list = screen.findViewById(R.id.summaryDetailsRecyclerView);
        assertEquals(Arrays.asList("C10002", "C10003"), consumers(list));

        screen.searchView.setQuery("MTR7003", true);
        // Searching by meter number leaves one row, so child 0 below is consumer 3.
        assertEquals(Arrays.asList("C10003"), consumers(list));

        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent reading = AppHarness.nextStarted();
        assertEquals(ConsumerReadingActivityDemo.class.getName(), reading.getComponent().getClassName());
        // The reading screen receives the consumer's id, 3, and readingFlag 0. The -1 default
        // would show if the extra were missing.
        assertEquals(3, reading.getIntExtra("consumerId", 0));
        assertEquals(0, reading.getIntExtra("readingFlag", -1));
        // The list finishes itself after starting the reading screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutDownloadedWorkItAsksForTheDownloadFirst() throws Exception {
        MainActivity main = ReaderSession.login();
        ReadingNotDoneActivity screen = open(main);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorLinear).getVisibility());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(alert.getWindow().getDecorView()).contains(main.getString(R.string.download_allocated_work_first)));
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Finishing follows the click through posted work, hence the wait.
        assertTrue(AppHarness.await(screen::isFinishing));
    }
}
