/*
 * Checks the allocated bill batches screen and the download of a batch's consumers. The first test
 * logs in, waits for the list to fill and compares every text on the single card. It then
 * downloads through BillWork and checks the card's status and the stored bill readings, batch
 * record, reader record, RDRID preference and downloaded count. The second test downloads twice
 * and expects the repeat to be refused without adding rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import java.util.List;

import org.junit.Test;

/** Allocated bill batches and downloading a batch's consumers (AllocatedBillToDist, DownloadConsumersForBillDist). */
public class AllocatedBillFragmentTest extends ServerTest {
    @Test
    public void batchIsListedThenItsConsumersDownloaded() throws Exception {
        MainActivity main = BillWork.login();
        BillWork.open(main, R.id.nav_allocated_bill_distribution);
        RecyclerView list = main.findViewById(R.id.allotedBillRecyclerView);
        // The list fills asynchronously; reading its texts before a child exists would give an
        // empty list.
        AppHarness.await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Zone North", "Ward Shivaji Nagar", "Lot 2", "MRC 5", "2", "01-Feb-2026", "10-Feb-2026",
                "202601", "202601", "Pending"), AppHarness.texts(list));

        assertTrue(BillWork.download(main).contains("Download completed"));

        // Index 9 is the last of the ten card texts, the status, which changes from "Pending" to
        // "Downloaded" in the same card.
        assertEquals("Downloaded", AppHarness.texts(list).get(9));
        Context app = AppHarness.app();
        ReadingRepository db = new ReadingRepository(app);
        List<AllocatedConsumer> bills = db.getBillReadingsByEmp("E1001");
        assertEquals(2, bills.size());
        assertEquals("C10001", bills.get(0).getConsumerNo());
        assertEquals("Hotel Sagar", bills.get(1).getConsumerName());
        EmployeeRecord batch = db.getFirstEmployeeRecord(PreferenceHelper.getString(app, "empcode"));
        // Joining zone, group, MRC, lot and total consumers into one string checks the five fields
        // in one assertion: 1, 11, 5, 2 and 2.
        assertEquals("1 11 5 2 2", batch.getZone() + " " + batch.getGroup() + " " + batch.getMrc() + " " + batch.getLot()
                + " " + batch.getTotalConsumers());
        assertEquals("Ravi Patil", db.getReaderRecord(1).getReaderName());
        // RDRID is read straight from the "MyPrefsFile" shared preferences and not through
        // PreferenceHelper.
        assertEquals("101", app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("RDRID", null));
        assertEquals(1, db.countDownloadedByEmp(PreferenceHelper.getString(app, "empcode")));
    }

    @Test
    public void aBatchAlreadyDownloadedIsRefused() throws Exception {
        MainActivity main = BillWork.login();
        BillWork.download(main);

        assertTrue(BillWork.download(main).contains("Already downloaded"));
        // The count stays at 2, so the refused download stored no duplicate bill readings.
        assertEquals(2, new ReadingRepository(AppHarness.app()).getBillReadingsByEmp("E1001").size());
    }
}
