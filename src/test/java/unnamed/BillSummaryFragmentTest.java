/*
 * Checks the bill-distribution summary after one batch download and deliveries. It compares the
 * four cards' titles and counts and the bar chart values. It also checks the counts the screen
 * writes to preferences and the zone spinner label. Then it taps the first two cards and checks
 * that each starts its list screen with the card title as the action bar title.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillDone.BillDoneActivity;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillNotDone.BillNotDoneActivity;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Bill-distribution summary: the counts of the stored bills, the bar chart and the cards' list screens. */
public class BillSummaryFragmentTest extends ServerTest {
    @Test
    public void countsChartAndCardsFollowTheStoredBills() throws Exception {
        MainActivity main = BillWork.login();
        BillWork.download(main);
        // This leaves two bills, one delivered and none uploaded, which gives the counts of 1, 1,
        // 0 and 1 asserted below.
        BillWork.deliver(1, 1, 0);

        BillWork.open(main, R.id.nav_bill_summary);

        RecyclerView cards = main.findViewById(R.id.summaryRecyclerView);
        // The cards' texts come as one flat list with three texts per card: the title at 3k, the
        // count at 3k+1 and a third text that is skipped. That is why indices 0, 1, 3, 4, 6, 7, 9
        // and 10 are picked.
        List<String> texts = AppHarness.texts(cards);
        assertEquals(List.of("Bill Distribution Not Done", "Count : 1", "Bill Distribution Done", "Count : 1",
                "Bill Distribution Uploaded", "Count : 0", "Bill Distribution Not Uploaded", "Count : 1"),
                List.of(texts.get(0), texts.get(1), texts.get(3), texts.get(4), texts.get(6), texts.get(7), texts.get(9),
                        texts.get(10)));
        List<Float> bars = new ArrayList<>();
        // The y values of the first data set's entries are collected in order; the expected bars
        // are 0, 1 and 1.
        for (BarEntry bar : ((BarChart) main.findViewById(R.id.barChart)).data.dataSets[0].entries) {
            bars.add(bar.y);
        }
        assertEquals(List.of(0f, 1f, 1f), bars);
        // The summary also stores the not-done and not-uploaded counts as strings under
        // "billNotDone" and "billNotuploaded".
        assertEquals("1", PreferenceHelper.getString(main, "billNotDone"));
        assertEquals("1", PreferenceHelper.getString(main, "billNotuploaded"));
        // The spinner's first item joins zone, group and the total consumer count on two lines.
        assertEquals("Zone: 1 Group: 11\nTotal Consumers 2", AppHarness.texts(main.findViewById(R.id.zoneGroupSpinner)).get(0));

        // The first card starts BillNotDoneActivity and the second starts BillDoneActivity, each
        // passing its own title as "actionBarTitle".
        cards.getChildAt(0).findViewById(R.id.row_relative).performClick();
        Intent notDone = shadowOf(main).getNextStartedActivity();
        assertEquals(BillNotDoneActivity.class.getName(), notDone.getComponent().getClassName());
        assertEquals("Bill Distribution Not Done", notDone.getStringExtra("actionBarTitle"));
        cards.getChildAt(1).findViewById(R.id.row_relative).performClick();
        Intent done = shadowOf(main).getNextStartedActivity();
        assertEquals(BillDoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("Bill Distribution Done", done.getStringExtra("actionBarTitle"));
    }
}
