/*
 * Exercises the bill screen with the seeded batch downloaded before each test. A confirmed
 * Delivered submit stores one BillItem and starts the screen for the next consumer. A Not
 * Delivered submit stores its reason. An incomplete choice is refused and nothing is stored. After
 * each step the two helpers read the repository: one lists the stored deliveries, the other the
 * consumers still outstanding.
 */
package elink.mjp.water.meterreading.BillDistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.BillWork;
import elink.mjp.water.meterreading.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AllocatedConsumer;
import unnamed.BillItem;
import unnamed.ReadingRepository;

/** Recording a bill delivery: the checks, the BillItem stored ready for upload, the next consumer. */
public class ActivityBillDistributionTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so C10001 and C10003 are present and nothing has been delivered
        // yet.
        BillWork.download(BillWork.login());
    }

    /** Service number, delivery, reason code, reading and upload status of each stored delivery. */
    private static List<String> deliveries() {
        List<String> out = new ArrayList<>();
        for (BillItem bill : new ReadingRepository(AppHarness.app()).getAllMeterReadings()) {
            // Fields run id, service number, delivered, observation, reading status, uploaded
            // status and employee code. So "1 C10001 1 0 1 0 E1001" reads as row 1, status
            // position 1, reason position 0, reading status 1 and not uploaded.
            out.add(bill.getId() + " " + bill.getServiceNo() + " " + bill.getDelivered() + " " + bill.getObservation() + " "
                    + bill.getReadingStatus() + " " + bill.getUploadedStatus() + " " + bill.getEmpCode());
        }
        return out;
    }

    /** The consumers still to be served. */
    private static List<String> notDone() {
        List<String> out = new ArrayList<>();
        for (AllocatedConsumer c : new ReadingRepository(AppHarness.app()).getUnallocatedBillReadings(0, "E1001")) {
            out.add(c.getConsumerNo());
        }
        return out;
    }

    @Test
    public void deliveredIsStoredForUploadAndTheNextConsumerOpens() throws Exception {
        ActivityBillDistribution screen = BillWork.billScreen(1);
        assertTrue(AppHarness.texts(screen.getWindow().getDecorView()).containsAll(List.of("C10001", "Mahesh Kulkarni")));

        // Status position 1 with reason 0 is accepted; a reason is only demanded for status
        // position 2, as the last test shows.
        Dialog confirm = BillWork.submit(screen, 1, 0);
        assertTrue(BillWork.dialogTexts().containsAll(List.of("Bill Delivered", "Do you want to save and move to next?")));
        BillWork.press(confirm, Dialog.BUTTON_POSITIVE);

        Intent next = AppHarness.nextStarted();
        assertEquals(ActivityBillDistribution.class.getName(), next.getComponent().getClassName());
        // Consumer id 2 is C10003, the only consumer left outstanding.
        assertEquals(2, next.getIntExtra("consumerId", 0));
        assertTrue(screen.isFinishing());
        assertEquals(List.of("1 C10001 1 0 1 0 E1001"), deliveries());
        assertEquals(List.of("C10003"), notDone());
    }

    @Test
    public void notDeliveredIsStoredWithItsReasonForTheConsumerServed() throws Exception {
        // The toast appears although C10001 is still outstanding, so moving on from consumer 2
        // does not come back round to consumer 1.
        BillWork.deliver(2, 2, 1);
        assertEquals("No more consumers left to capture reading", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("C10001"), notDone());

        BillWork.deliver(1, 2, 2);

        // The first field matches the consumer id, not the save order, while the list order here
        // follows the saves. Both stored values equal the spinner positions passed in: "2 1" and
        // "2 2".
        assertEquals(List.of("2 C10003 2 1 1 0 E1001", "1 C10001 2 2 1 0 E1001"), deliveries());
        assertEquals(List.of(), notDone());
    }

    @Test
    public void aMissingStatusOrReasonIsRefused() throws Exception {
        ActivityBillDistribution screen = BillWork.billScreen(1);

        BillWork.submit(screen, 0, 0);
        assertTrue(BillWork.dialogTexts().contains("Please select a status"));
        BillWork.submit(screen, 2, 0);
        assertTrue(BillWork.dialogTexts().contains("Please select a reason"));

        assertEquals(List.of(), deliveries());
    }
}
