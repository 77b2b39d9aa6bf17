/*
 * Checks the screen that lists stored readings by category. The intent's actionBarTitle string
 * picks which readings appear, the search box filters them, and a floating action button exports
 * them to a JSON file sent by mail. Each test logs in through ReaderSession, may download work and
 * store readings, and then launches one screen per category title. Row content is read back as
 * view texts, and the export check follows the file named in the mail intent into the app's
 * external files directory.
 */
package elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ReaderSession;
import elink.mjp.water.meterreading.ServerTest;

/** Readings by category (and their search) and the export of readings by e-mail. */
public class SummaryDetailsActivityTest extends ServerTest {
    private static SummaryDetailsActivity open(MainActivity main, int title) throws Exception {
        // The title is passed as its resolved string, so the screen sees the same text as the
        // string resource.
        return AppHarness.launch(new Intent(main, SummaryDetailsActivity.class).putExtra("actionBarTitle", main.getString(title)));
    }

    private static List<String> consumers(SummaryDetailsActivity screen) {
        // Lets the list finish loading before its rows are read.
        ReaderSession.settle(50);
        List<String> out = new ArrayList<>();
        for (String text : AppHarness.texts(screen.findViewById(R.id.summaryDetailsRecyclerView))) {
            // Only the consumer-number line of each row is kept. substring(13) drops the
            // 13-character prefix, so "Consumer No: C10001" yields C10001.
            if (text.startsWith("Consumer No: ")) {
                out.add(text.substring(13));
            }
        }
        return out;
    }

    /** C10001 read with its location, not uploaded; C10002 read without, uploaded. */
    private static MainActivity twoReadings(String photo) throws Exception {
        MainActivity main = ReaderSession.login();
        ReaderSession.downloadWork(main);
        // The photo argument is stored only with consumer 1's reading; consumer 2's call passes
        // none.
        ReaderSession.storeReading(main, 1, 1250, 1, 0, photo);
        ReaderSession.storeReading(main, 2, 860, 0, 1);
        return main;
    }

    @Test
    public void eachCategoryListsItsReadingsAndSearches() throws Exception {
        MainActivity main = twoReadings("NOPHOTO");
        int[] titles = {R.string.reading_done, R.string.rereading_done, R.string.location_captured,
                R.string.location_not_captured, R.string.reading_uploaded, R.string.reading_not_uploaded};
        List<List<String>> lists = new ArrayList<>();
        for (int title : titles) {
            lists.add(consumers(open(main, title)));
        }
        // Six lists in title order: both readings are done, none is a re-reading, and each
        // remaining pair of categories splits the two readings by location and by upload.
        assertEquals(Arrays.asList(Arrays.asList("C10001", "C10002"), Arrays.asList(), Arrays.asList("C10001"),
                Arrays.asList("C10002"), Arrays.asList("C10002"), Arrays.asList("C10001")), lists);

        SummaryDetailsActivity done = open(main, R.string.reading_done);
        // Search matches a lower-case name fragment and also a meter number, and each narrows the
        // list to one consumer.
        done.searchView.setQuery("leela", true);
        assertEquals(Arrays.asList("C10002"), consumers(done));
        done.searchView.setQuery("MTR7001", true);
        assertEquals(Arrays.asList("C10001"), consumers(done));
    }

    @Test
    public void withoutReadingsTheListIsEmpty() throws Exception {
        MainActivity main = ReaderSession.login();
        SummaryDetailsActivity screen = open(main, R.string.reading_done);
        // With no readings, the error layout replaces the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorLinear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.summaryDetailsRecyclerView).getVisibility());
    }

    @Test
    public void exportsTheReadingsWithAndWithoutPhotosForMail() throws Exception {
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // An 8x8 JPEG at quality 80 keeps the photo small. Base64.DEFAULT wraps lines and ends
        // with a newline, which is why the exported value is compared with the trimmed string.
        String photo = Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT);
        MainActivity main = twoReadings(photo);

        // Reading Done exports the uploaded readings, without photos
        JSONObject row = export(open(main, R.string.reading_done), R.id.fab_with_out_photo, "_N.txt");
        // The exported row is the uploaded reading, with the NOPHOTO marker in place of a photo.
        assertEquals("C10002 E1001 NOPHOTO 860", row.getString("SERVICENO") + " " + row.getString("EMPCODE") + " "
                + row.getString("METERPHOTO") + " " + row.getInt("READING"));
        // Reading Not Uploaded exports the readings still to upload, with their photos
        row = export(open(main, R.string.reading_not_uploaded), R.id.fab_with_photo, "_Y.txt");
        assertEquals("C10001 E1001 1250", row.getString("SERVICENO") + " " + row.getString("EMPCODE") + " " + row.getInt("READING"));
        assertEquals(photo.trim(), row.getString("METERPHOTO"));
    }

    /** Taps the FAB and the export, confirms; checks the mail chooser and returns the file's one reading. */
    private static JSONObject export(SummaryDetailsActivity screen, int fab, String suffix) throws Exception {
        // The first tap opens the FAB menu; the second picks the export with or without photos.
        screen.findViewById(R.id.fab).performClick();
        screen.findViewById(fab).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(confirm.getWindow().getDecorView()).contains("Export Data"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the export to be written before its success dialog is checked.
        ReaderSession.settle(100);
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.reading_exported_successfully)));

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent is wrapped inside the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("ravi.patil@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Mobile App reading file from employee ID E1001", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri attached = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The attachment name is 1 to 32 hex characters, the employee code, 10 digits and the
        // suffix. The suffix is _Y.txt with photos and _N.txt without.
        assertTrue(attached.getPath().matches(".*/ExportReading/[0-9a-f]{1,32}_E1001_\\d{10}" + suffix));

        // The file is opened from the app's external files directory by the attachment's last path
        // segment, so the check reads what was actually written.
        File file = new File(new File(screen.getExternalFilesDir(null), "Water Meter Reading/ExportReading"),
                attached.getLastPathSegment());
        JSONArray rows = new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // Each export in these tests holds exactly one reading, so only row 0 is returned.
        assertEquals(1, rows.length());
        return rows.getJSONObject(0);
    }
}
