/*
 * Checks the bill delete screen against the upload state of delivered bills. setUp logs in,
 * downloads a bill batch and records deliveries, which leaves one meter reading and two bill
 * readings for E1001. The bill summary is opened before the delete screen, and the first row's
 * buttons are then confirmed through a Yes dialog. The first test shows that, while a delivery is
 * not uploaded, "delete all" is refused and "delete uploaded" leaves the reading in place. The
 * second test marks the reading uploaded, then removes it, and then removes everything for the
 * employee.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Deleting bill-distribution data from the drawer's bill delete screen. */
public class AdminDeleteFragmentTest extends ServerTest {
    private MainActivity main;
    private ReadingRepository db;

    @Before
    public void setUp() throws Exception {
        main = BillWork.login();
        BillWork.download(main);
        // After this call the store holds one meter reading and two bill readings for E1001, which
        // is the starting point both tests assert against.
        BillWork.deliver(1, 1, 0);
        db = new ReadingRepository(AppHarness.app());
    }

    /** Opens the bill summary (it counts what waits for upload), then the bill delete screen; returns its row. */
    private RecyclerView openDelete() {
        BillWork.open(main, R.id.nav_bill_summary);
        BillWork.open(main, R.id.nav_bill_delete);
        return main.findViewById(R.id.deleteRecyclerView);
    }

    /** Taps a button of the first row and answers Yes; returns the message shown. */
    private static List<String> confirm(RecyclerView list, int button) {
        // Only the first row is used; with a single downloaded batch the list has one row.
        list.getChildAt(0).findViewById(button).performClick();
        BillWork.press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        // Settling after Yes lets the deletion and its result dialog finish, so dialogTexts reads
        // the result message and not the confirm prompt.
        BillWork.settle();
        return BillWork.dialogTexts();
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void nothingIsDeletedWhileABillWaitsForUpload() {
        RecyclerView list = openDelete();
        // The row reads the zone label, then total 2, processed 1 and uploaded 0, which matches
        // two bills with one delivered and none uploaded.
        assertEquals("Zone : 1 2 1 0", text(list, R.id.buTextView) + " " + text(list, R.id.totalTextView) + " "
                + text(list, R.id.proceedTextView) + " " + text(list, R.id.uploadedTextView));

        assertTrue(confirm(list, R.id.deleteAllDataButton).contains("Bills are not uploaded yet"));
        // The message says "Reading deleted", yet the meter reading count below stays at 1,
        // because no reading had upload status yet.
        assertTrue(confirm(list, R.id.deleteUploadedDataButton).contains("Reading deleted"));

        assertEquals(1, db.getAllMeterReadings().size());
        assertEquals(2, db.getBillReadingsByEmp("E1001").size());
    }

    @Test
    public void uploadedBillsAndThenAllDataAreDeleted() {
        // as the background upload marks a delivery the server took
        db.updateMeterReadingStatus("C10001", 1);
        RecyclerView list = openDelete();
        // After the status change the row counts the one delivery as uploaded.
        assertEquals("1", text(list, R.id.uploadedTextView));

        assertTrue(confirm(list, R.id.deleteUploadedDataButton).contains("Data deleted successfully"));
        // "Delete uploaded" removes only the meter reading; both bill readings stay until "delete
        // all".
        assertEquals(0, db.getAllMeterReadings().size());
        assertEquals(2, db.getBillReadingsByEmp("E1001").size());

        assertTrue(confirm(list, R.id.deleteAllDataButton).contains("Data deleted successfully"));
        assertEquals(0, db.getBillReadingsByEmp("E1001").size());
        // Delete all also clears the employee record and download rows for the stored empcode, and
        // the row disappears from the list.
        assertEquals(0, db.getEmployeeRecords(PreferenceHelper.getString(main, "empcode")).size());
        assertEquals(0, db.getDownloadsForEmp(PreferenceHelper.getString(main, "empcode")).size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
