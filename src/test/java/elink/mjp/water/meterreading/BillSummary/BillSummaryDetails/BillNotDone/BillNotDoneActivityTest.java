/*
 * Checks the list of downloaded bills not yet distributed: its rows, its search, the map control,
 * and a tapped row starting the bill screen for that consumer. A second test logs in without
 * downloading and expects only the empty view.
 */
package elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillNotDone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillDistribution.ActivityBillDistribution;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import java.util.List;

import org.junit.Test;

/** Bills not distributed: the list, its search and a row opening the bill screen. */
public class BillNotDoneActivityTest extends ServerTest {
    private static BillNotDoneActivity open() throws Exception {
        Intent intent = new Intent(AppHarness.app(), BillNotDoneActivity.class);
        intent.putExtra("actionBarTitle", "Bill Distribution Not Done");
        BillNotDoneActivity screen = AppHarness.launch(intent);
        // Settles so the list is filled before the test reads it.
        BillWork.settle();
        return screen;
    }

    @Test
    public void listIsSearchedAndARowOpensTheBillScreen() throws Exception {
        BillWork.download(BillWork.login());

        BillNotDoneActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.summaryDetailsRecyclerView);
        List<String> rows = AppHarness.texts(list);
        // Each row gives four texts: consumer number, the consumer id the row opens, name and
        // address.
        assertEquals(List.of("C10001", "1", "Mahesh Kulkarni", "12 MG Road, Shivaji Nagar", "C10003", "2", "Hotel Sagar",
                "3 Station Road, Shivaji Nagar"), rows);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mapBill).getVisibility());

        // The lowercase query still matches Hotel Sagar.
        screen.searchView.setQuery("sagar", true);
        BillWork.settle();
        assertEquals(List.of("C10003", "2", "Hotel Sagar", "3 Station Road, Shivaji Nagar"), AppHarness.texts(list));

        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityBillDistribution.class.getName(), bill.getComponent().getClassName());
        // Row 0 of the filtered list is C10003, so the id extra is 2 and the name travels with it
        // as a second extra.
        assertEquals(2, bill.getIntExtra("consumerId", 0));
        assertEquals("Hotel Sagar", bill.getStringExtra("consumerName"));
        assertTrue(screen.isFinishing());
        // The bill screen's arrows step through the whole not-done list, C10001 before it
        AppHarness.launch(bill).findViewById(R.id.iv_left_swipe).performClick();
        assertEquals(1, AppHarness.nextStarted().getIntExtra("consumerId", 0));
    }

    @Test
    public void withNoBillsDownloadedOnlyTheEmptyViewShows() throws Exception {
        // Without a download there is nothing to list.
        BillWork.login();

        BillNotDoneActivity screen = open();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorLinear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.summaryDetailsRecyclerView).getVisibility());
    }
}
