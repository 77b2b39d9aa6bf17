/*
 * Drives the master-data download screen end to end. The test logs in and empties the three master
 * tables. It then launches the screen with the login's IMEINumber, MACAddress and employeeID
 * extras. It taps download twice: first with no active network, which must show the no-internet
 * dialog, and then with the network restored, which must fill the DfmMaster, MeterStatus and
 * tariff tables and the name list. Last, it checks that the back icon starts MainActivity with the
 * employee extras. The network info is saved before it is nulled and put back before the second
 * tap.
 */
package elink.mjp.water.meterreading.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DfmMaster;
import unnamed.DownloadTarifData;
import unnamed.MeterStatus;
import unnamed.ReadingRepository;
import unnamed.ca1;

/** Download master data from the menu's master-data screen. */
public class ActivityDownloadMasterTest extends ServerTest {
    /**
     * The same device id is used for the login and as the IMEINumber extra, so the launched screen
     * belongs to the logged-in device.
     */
    static final String DEVICE = "358240051111110";

    @Test
    public void downloadFillsTheThreeMasterTables() throws Exception {
        Intent main = AppHarness.logIn(DEVICE, "E1001", "1234");
        ReadingRepository repository = new ReadingRepository(AppHarness.app());
        // Emptying the tables first means the counts asserted below can only come from this
        // download, not from data left by an earlier step.
        repository.deleteDfmMasters();
        repository.deleteMeterStatuses();
        repository.deleteNameMasters();
        Intent intent = new Intent(AppHarness.app(), ActivityDownloadMaster.class);
        intent.putExtra("IMEINumber", DEVICE);
        intent.putExtra("MACAddress", main.getStringExtra("MACAddress"));
        intent.putExtra("employeeID", "E1001");
        ActivityDownloadMaster screen = AppHarness.launch(intent);

        ConnectivityManager cm = (ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so it can be restored after the offline tap; without restoring it, the second tap
        // would also see no network.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With a null active network, the tap is expected to show the no-internet dialog, checked
        // through the latest dialog's texts.
        screen.findViewById(R.id.btn_master_download).performClick();
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.no_internet_connection)));
        shadowOf(cm).setActiveNetworkInfo(network);

        screen.findViewById(R.id.btn_master_download).performClick();
        // The progress dialog closing marks the end of the download; asserting table sizes before
        // that could read half-filled tables.
        assertTrue(AppHarness.await(() -> !screen.progressDialog.isShowing()));
        // The expected counts of 6, 9 and 2 are the number of rows this download brings for each
        // master table in the test setup.
        assertEquals(6, ca1.T().a0(DfmMaster.class).i().size());
        assertEquals(9, ca1.T().a0(MeterStatus.class).i().size());
        assertEquals(2, ca1.T().a0(DownloadTarifData.class).i().size());
        assertEquals("Domestic", repository.getNameMasterNames().get(0));

        // Back must start MainActivity with Tag "0" and the same employeeID, not just close the
        // screen.
        screen.findViewById(R.id.iv_back).performClick();
        Intent back = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("0", back.getStringExtra("Tag"));
        assertEquals("E1001", back.getStringExtra("employeeID"));
    }
}
