/*
 * Logs in, downloads the allocated work, stores two readings and opens the summary. It then walks
 * the seven cards, recording each card's title and count and the screen and title its click opens,
 * and compares both lists in card order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;

/** The reading summary, the drawer's landing screen. */
public class ReadingSummaryFragmentTest extends ServerTest {
    @Test
    public void countsMatchTheStoredReadingsAndEachCardOpensItsList() throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.downloadWork(main);
        ReaderSession.storeReading(main, 1, 1250, 1, 0);
        ReaderSession.storeReading(main, 2, 860, 0, 1);
        ReaderSession.open(main, R.id.nav_summary);

        RecyclerView cards = main.findViewById(R.id.summaryRecyclerView);
        List<String> shown = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // A card off screen has no view, so each one is scrolled to and given time to lay out
            // before findViewByPosition.
            cards.scrollToPosition(i);
            ReaderSession.settle(50);
            View card = cards.getLayoutManager().findViewByPosition(i);
            List<String> texts = AppHarness.texts(card);
            // Texts 0 and 2 of a card are joined, for example into "Reading Done 2".
            shown.add(texts.get(0) + " " + texts.get(2));
            card.findViewById(R.id.row_relative).performClick();
            Intent list = AppHarness.nextStarted();
            // The regex strips everything up to the last dot, so a name such as
            // a.b.SummaryDetailsActivity becomes SummaryDetailsActivity.
            opened.add(list.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + list.getStringExtra("actionBarTitle"));
        }
        assertEquals(Arrays.asList("Reading Not Done 1", "Reading Done 2", "Reading Uploaded 1", "Reading Not Uploaded 1",
                "Location Captured 1", "Location Not Captured 1", "Re-Reading Done 0"), shown);
        // Only the first card opens its own screen; the other six share one screen, told apart by
        // the title extra.
        assertEquals(Arrays.asList("ReadingNotDoneActivity Reading Not Done", "SummaryDetailsActivity Reading Done",
                "SummaryDetailsActivity Reading Uploaded", "SummaryDetailsActivity Reading Not Uploaded",
                "SummaryDetailsActivity Location Captured", "SummaryDetailsActivity Location Not Captured",
                "SummaryDetailsActivity Re-Reading Done"), opened);
    }
}
