/*
 * Robolectric tests of the screen listing recorded bill deliveries. setUp downloads consumers
 * through BillWork, records two deliveries and marks only C10001 as uploaded, so the three list
 * titles passed to open each show a different subset. rows reads the rendered RecyclerView rows
 * back as text, and the second test walks the edit dialog's checks before reading the changed
 * delivery back from ReadingRepository.
 */
package elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillDone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillItem;
import unnamed.ReadingRepository;

/** Distributed / uploaded / not-uploaded bills and their search; editing a recorded delivery. */
public class BillDoneActivityTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        BillWork.download(BillWork.login());
        BillWork.deliver(1, 1, 0);
        BillWork.deliver(2, 2, 1);
        // as the background upload marks a delivery the server took
        new ReadingRepository(AppHarness.app()).updateMeterReadingStatus("C10001", 1);
    }

    /**
     * The actionBarTitle extra alone chooses which list the screen shows; settle runs before
     * returning so the list is filled when rows reads it.
     */
    private static BillDoneActivity open(String title) throws Exception {
        Intent intent = new Intent(AppHarness.app(), BillDoneActivity.class);
        intent.putExtra("actionBarTitle", title);
        BillDoneActivity screen = AppHarness.launch(intent);
        BillWork.settle();
        return screen;
    }

    /** Consumer number, name, status and reason of each row. */
    private static List<String> rows(BillDoneActivity screen) {
        RecyclerView list = screen.findViewById(R.id.summaryDetailsRecyclerView);
        List<String> out = new ArrayList<>();
        // getChildCount counts the row views laid out, not the adapter's items, so a list taller
        // than the screen would be cut short here.
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = "";
            for (int id : new int[]{R.id.consumerNoTextView, R.id.nameTextView, R.id.billStatusTextView, R.id.billReasonTextView}) {
                // Every cell is followed by "|", so an empty reason makes the row end in "||", as
                // in C10001's Delivered row.
                row += ((TextView) list.getChildAt(i).findViewById(id)).getText() + "|";
            }
            out.add(row);
        }
        return out;
    }

    @Test
    public void eachTitleListsItsBillsAndTheSearchNarrowsThem() throws Exception {
        BillDoneActivity done = open("Bill Distribution Done");
        assertEquals(List.of("C10001|Mahesh Kulkarni|Delivered||", "C10003|Hotel Sagar|Not Delivered|Premises Lock|"), rows(done));
        // Passing true submits the query, so the list narrows without a separate search click.
        done.searchView.setQuery("C10003", true);
        BillWork.settle();
        assertEquals(List.of("C10003|Hotel Sagar|Not Delivered|Premises Lock|"), rows(done));

        assertEquals(List.of("C10001|Mahesh Kulkarni|Delivered||"), rows(open("Bill Distribution Uploaded")));
        assertEquals(List.of("C10003|Hotel Sagar|Not Delivered|Premises Lock|"), rows(open("Bill Distribution Not Uploaded")));
    }

    @Test
    public void anEditedDeliveryIsCheckedAndQueuedForUploadAgain() throws Exception {
        BillDoneActivity done = open("Bill Distribution Done");
        RecyclerView list = done.findViewById(R.id.summaryDetailsRecyclerView);
        // Row 0 is C10001, whose delivery is Delivered, and the dialog opens with that status
        // already selected.
        list.getChildAt(0).findViewById(R.id.requestButtonRD).performClick();
        Dialog request = ShadowDialog.getLatestDialog();
        Spinner status = request.findViewById(R.id.billStatusSpinner);
        Spinner reason = request.findViewById(R.id.reasonSpinner);
        assertEquals("Delivered", status.getSelectedItem());

        // Position 0 of the status spinner counts as no choice; position 2 is a status that needs
        // a reason, so the reason check fires only once it is chosen.
        status.setSelection(0);
        BillWork.settle();
        request.findViewById(R.id.requestButton).performClick();
        assertTrue(BillWork.dialogTexts().contains("Please select a status"));
        status.setSelection(2);
        BillWork.settle();
        request.findViewById(R.id.requestButton).performClick();
        assertTrue(BillWork.dialogTexts().contains("Please select a reason"));

        reason.setSelection(2);
        ((TextView) request.findViewById(R.id.readerRemarkEditText)).setText("No such house");
        BillWork.settle();
        request.findViewById(R.id.requestButton).performClick();
        assertTrue(BillWork.dialogTexts().containsAll(List.of("Do you want to submit updated data?", "No")));
        // Answering No closes only the confirmation; the edit dialog stays, so its button can be
        // pressed again.
        BillWork.press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_NEGATIVE);
        BillWork.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        request.findViewById(R.id.requestButton).performClick();
        BillWork.press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        BillWork.settle();

        assertEquals("Data updated successfully", ShadowToast.getTextOfLatestToast());
        // Asking for readings with status 0 finds C10001 first although setUp marked it 1, so
        // saving the edit queued it again; its stored delivered and observation values equal the
        // spinner positions 2 and 2 chosen above.
        BillItem bill = new ReadingRepository(AppHarness.app()).getUploadedMeterReadings(0).get(0);
        assertEquals("C10001 2 2 No such house", bill.getServiceNo() + " " + bill.getDelivered() + " " + bill.getObservation()
                + " " + bill.getReaderRemark());
    }
}
