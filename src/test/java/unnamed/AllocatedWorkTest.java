/*
 * Checks the reader's allocated work list and the download of a batch's consumers. Sessions start
 * through ReaderSession, and cards are tapped and confirmed through AlertDialogs. Stored rows are
 * then looked up by the encrypted empcode. The tests cover a first download and its stored
 * consumer fields, a refusal once a batch is downloaded (even after the main screen reloads from a
 * re-reading), two batches downloaded one after the other with a delete in between, and a reader
 * with no work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;

/** Allocated work list and download of a work batch's consumers. */
public class AllocatedWorkTest extends ServerTest {
    @Test
    public void workCardDownloadsItsConsumers() throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.open(main, R.id.nav_allocated);
        RecyclerView list = main.findViewById(R.id.allotedRecyclerView);
        // Exactly one card is expected for this reader; waiting is needed because the list is
        // fetched in the background.
        assertTrue(AppHarness.await(() -> list.getChildCount() == 1));
        View card = list.getChildAt(0);
        // Only the first ten texts are compared, since the card holds more text views after these.
        assertEquals(Arrays.asList("Zone : Zone North", "Group : Ward Shivaji Nagar", "Lot : Lot 2", "MRC : MRC 5",
                "Total Consumers  : 3", "01-Jan-2026", "31-Jan-2026", "202601", "31-Dec-2099", "Pending"),
                AppHarness.texts(card).subList(0, 10));

        card.findViewById(R.id.allocatedCardView).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // A tap opens a confirm dialog; only its positive button starts the download, and
        // completion is shown in a later dialog that is awaited.
        assertTrue(texts(confirm).contains(main.getString(R.string.are_you_want_to_download)));
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.await(() -> texts(ShadowDialog.getLatestDialog()).contains(main.getString(R.string.download_completed))));

        ReadingRepository db = new ReadingRepository(main);
        // The repository lookups below take the encrypted form of the stored empcode, so it is
        // passed through CryptoHelper first.
        String emp = new CryptoHelper().encrypt(PreferenceHelper.getPreference(main, "empcode"));
        List<ConsumerModel> consumers = db.getUnallocatedConsumers(0, emp);
        assertEquals(3, consumers.size());
        ConsumerModel c = consumers.get(0);
        // each value where the bulk download reads a getter the consumer search reads otherwise
        assertEquals(Arrays.asList("C10001", "Mahesh Kulkarni", "1", "PA-1001", "Domestic", "OC-501", "0", "18.5301", "73.8502"),
                Arrays.asList(c.getConsumerNo(), c.getConsumerName(), String.valueOf(c.getSequenceId()), c.getPano(),
                        c.getTariff(), c.getOldConsumerNo(), c.getFaultyTag(), c.getLat(), c.getLon()));
        // After the download, the reader info stored for this employee with status 1 reports
        // downloaded status 1.
        assertEquals(1, db.getReaderInfoByEmpAndStatus(emp, 1).getDownloadedStatus());
        assertNotNull(db.getFirstEmployeeInfo(emp));
        assertEquals("101", PreferenceHelper.getPreference(main, "downloadedReaderID"));
        // The same card view is updated in place, so the card fetched before the download now
        // shows "Downloaded".
        assertEquals("Downloaded", ((android.widget.TextView) card.findViewById(R.id.tv_allocated_work_status)).getText().toString());
    }

    @Test
    public void downloadedWorkIsRefused() throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.downloadWork(main);
        // back from a re-reading, the main screen (Tag "3", no ids) fetches the list again: the batch stays downloaded
        ReaderSession.open(main, R.id.nav_re_reading);
        // A capture on the only re-reading row followed by back makes MainActivity start again
        // with Tag "3", which is asserted below.
        RecyclerView rereadings = main.findViewById(R.id.reReadingRecyclerView);
        assertTrue(AppHarness.await(() -> rereadings.getChildCount() == 1));
        rereadings.getChildAt(0).findViewById(R.id.captureReadingButton).performClick();
        AppHarness.launch(AppHarness.nextStarted()).onBackPressed();
        Intent back = AppHarness.nextStarted();
        assertEquals("3", back.getStringExtra("Tag"));
        // Relaunching from the back intent rebuilds the main screen, so the allocated list is
        // fetched again from scratch.
        main = AppHarness.launch(back);
        ReaderSession.open(main, R.id.nav_allocated);
        RecyclerView list = main.findViewById(R.id.allotedRecyclerView);
        assertTrue(AppHarness.await(() -> list.getChildCount() == 1));
        // The highest consumer id is taken before the tap; the same value afterwards shows the
        // refused download stored no consumers.
        Number stored = new ReadingRepository(main).getMaxConsumerId();
        list.getChildAt(0).findViewById(R.id.allocatedCardView).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // The refusal dialog holds only its message and an OK button.
        assertEquals(Arrays.asList("Already Downloaded", "OK"), texts(refused));
        refused.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(stored, new ReadingRepository(main).getMaxConsumerId());
    }

    @Test
    public void eachOfTwoBatchesDownloadsItsOwnConsumers() throws Exception {
        MainActivity main = ReaderSession.login("358240051111112", "E1002", "5678");
        String emp = new CryptoHelper().encrypt(PreferenceHelper.getPreference(main, "empcode"));
        // Each pair is the card position and the one consumer number that batch must bring;
        // position 1 runs before 0, so the result does not depend on list order.
        for (String[] batch : new String[][]{{"1", "C20101"}, {"0", "C20001"}}) {
            ReaderSession.open(main, R.id.nav_allocated);
            RecyclerView list = main.findViewById(R.id.allotedRecyclerView);
            // The adapter can be null until the fetch returns, so it is null-checked before its
            // count of 2 is read.
            assertTrue(AppHarness.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
            ReaderSession.downloadCard(main, Integer.parseInt(batch[0]));
            // Exactly one consumer is expected. Because the previous loop pass deleted all data,
            // the second batch's consumer is not mixed with the first's.
            assertEquals(List.of(batch[1]), new ReadingRepository(main).getUnallocatedConsumers(0, emp).stream()
                    .map(ConsumerModel::getConsumerNo).toList());
            // all data deleted, as the app asks before another batch
            ReaderSession.deleteWith(ReaderSession.deleteRow(main).findViewById(R.id.deleteAllDataButton));
        }
    }

    @Test
    public void noAllocatedWorkShowsTheEmptyScreen() throws Exception {
        // This login has no allocated work: the error view shows, the adapter is empty and no
        // reader info is stored.
        MainActivity main = ReaderSession.login("358240051111114", "E1004", "2468");
        ReaderSession.open(main, R.id.nav_allocated);
        View empty = main.findViewById(R.id.errorLinear);
        assertTrue(AppHarness.await(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.allotedRecyclerView)).getAdapter().getItemCount());
        assertEquals(null, new ReadingRepository(main).getFirstReaderInfo());
    }

    private static List<String> texts(Dialog dialog) {
        return AppHarness.texts(dialog.getWindow().getDecorView());
    }
}
