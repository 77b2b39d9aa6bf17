/*
 * Checks the reading-data delete screen after a work download. Each test stores readings through
 * ReaderSession, reads the processed and uploaded counts from the delete row, and confirms a
 * delete button. The first test shows "delete all" refused while a reading is not uploaded, with
 * the stored reading and consumer kept. The second test uploads both readings, deletes them, and
 * then deletes everything, which empties the list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;

/** Deleting the reading data of the downloaded work (drawer nav_delete). */
public class DeleteReadingDataTest extends ServerTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = ReaderSession.login();
        ReaderSession.downloadWork(main);
    }

    private static String text(View row, int id) {
        // The text is trimmed, so padding in the row's text views does not affect the "processed
        // uploaded" strings compared below.
        return ((TextView) row.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void deleteAllIsRefusedWhileReadingsWaitForUpload() throws Exception {
        // With 0 as the last argument the row shows 1 processed and 0 uploaded; with 1, as in the
        // next test, each reading also counts as uploaded.
        ReaderSession.storeReading(main, 1, 1250, 1, 0);
        View row = ReaderSession.deleteRow(main);
        assertEquals("1 0", text(row, R.id.proceedTextView) + " " + text(row, R.id.uploadedTextView));
        // The refusal leaves both the location reading and the consumer reading in place.
        assertTrue(ReaderSession.deleteWith(row.findViewById(R.id.deleteAllDataButton)).contains(main.getString(R.string.reading_not_uploaded_wait)));
        ReadingRepository db = new ReadingRepository(main);
        assertEquals(1, db.getAllLocationReadings().size());
        assertNotNull(db.getFirstConsumerReading());
    }

    @Test
    public void deletesTheUploadedReadingsThenAllData() throws Exception {
        ReaderSession.storeReading(main, 1, 1250, 1, 1);
        ReaderSession.storeReading(main, 2, 860, 0, 1);
        View row = ReaderSession.deleteRow(main);
        assertEquals("2 2", text(row, R.id.proceedTextView) + " " + text(row, R.id.uploadedTextView));

        assertTrue(ReaderSession.deleteWith(row.findViewById(R.id.deleteUploadedDataButton)).contains(main.getString(R.string.data_deleted_successfully)));
        ReadingRepository db = new ReadingRepository(main);
        assertEquals(0, db.getAllLocationReadings().size());
        // The row is fetched again from the list because the delete refreshes it; the old view
        // would still show the earlier counts.
        View shown = ((RecyclerView) main.findViewById(R.id.deleteRecyclerView)).getChildAt(0);
        assertEquals("0 0", text(shown, R.id.proceedTextView) + " " + text(shown, R.id.uploadedTextView));

        // Delete all then removes the consumer reading and the reader info, and the list ends with
        // no rows.
        assertTrue(ReaderSession.deleteWith(shown.findViewById(R.id.deleteAllDataButton)).contains(main.getString(R.string.data_deleted_successfully)));
        assertNull(db.getFirstConsumerReading());
        assertNull(db.getFirstReaderInfo());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.deleteRecyclerView)).getAdapter().getItemCount());
    }
}
