/*
 * Tests the main screen after a real login: drawer navigation to each fragment, the toolbar menu,
 * the first screen chosen by the "Tag" extra, exiting with two presses of back, the database
 * backup, and logout. `setUp` keeps the intent that login produced, and each test launches its own
 * MainActivity from it or from a copy with changed extras. `open()` triggers a drawer item and
 * then waits briefly so that the posted fragment change has run before `assertShows` checks the
 * container and the toolbar title.
 */
package elink.mjp.water.meterreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.Notification.Activity_Notification;
import elink.mjp.water.meterreading.masterdata.ActivityDownloadMaster;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdminDeleteFragment;
import unnamed.AllocatedBillFragment;
import unnamed.AllocatedReadingsFragment;
import unnamed.BillSummaryFragment;
import unnamed.ChangePinFragment;
import unnamed.CryptoHelper;
import unnamed.DeleteBillFragment;
import unnamed.HolidayListFragment;
import unnamed.NewConsumerReadingFragment;
import unnamed.PreferenceHelper;
import unnamed.ReReadingFragment;
import unnamed.ReadingSummaryFragment;
import unnamed.SoapServiceClient;

/** Main screen, database backup and log out. */
public class MainActivityTest extends ServerTest {
    static final String DEVICE = "358240051111110";
    /**
     * Holds the intent from the login in `setUp`; tests copy it to change extras without affecting
     * other launches.
     */
    Intent loggedIn;

    @Before
    public void setUp() throws Exception {
        loggedIn = AppHarness.logIn(DEVICE, "E1001", "1234");
    }

    @Test
    public void theDrawerOpensEachScreenAndTheMenuItsActivities() throws Exception {
        MainActivity main = AppHarness.launch(loggedIn);
        assertShows(main, ReadingSummaryFragment.class, R.string.reading_summary);
        assertEquals(main.getString(R.string.empId) + " E1001", main.empIdText.getText().toString());
        // Each row is a drawer item id, the fragment it must put in the container, and the toolbar
        // title it must set. The last row checks the way back to the summary screen.
        Object[][] items = {
                {R.id.nav_bill_summary, BillSummaryFragment.class, R.string.bill_distribution_summary},
                {R.id.nav_allocated, AllocatedReadingsFragment.class, R.string.allocated_work},
                {R.id.nav_allocated_bill_distribution, AllocatedBillFragment.class, R.string.allocated_bill_distribution},
                {R.id.nav_new_consumer_reading, NewConsumerReadingFragment.class, R.string.new_consumer_reading},
                {R.id.nav_re_reading, ReReadingFragment.class, R.string.re_reading},
                {R.id.nav_delete, DeleteBillFragment.class, R.string.delete},
                {R.id.nav_bill_delete, AdminDeleteFragment.class, R.string.bill_delete},
                {R.id.nav_loliday_list, HolidayListFragment.class, R.string.holiday_list},
                {R.id.nav_change_password, ChangePinFragment.class, R.string.change_mpin},
                {R.id.nav_summary, ReadingSummaryFragment.class, R.string.reading_summary}};
        for (Object[] item : items) {
            open(main, (Integer) item[0]);
            assertShows(main, (Class<?>) item[1], (Integer) item[2]);
        }
        open(main, R.id.nav_back_up);
        // The backup item only asks for confirmation; nothing is written until the dialog's
        // positive button is pressed.
        assertTrue(dialogTexts().contains(main.getString(R.string.backup_data)));

        shadowOf(main).clickMenuItem(R.id.action_notification);
        Intent notifications = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(Activity_Notification.class.getName(), notifications.getComponent().getClassName());
        assertEquals("E1001", notifications.getStringExtra("employeeID"));
        // Each menu item must start its activity with the employee id or the device id taken from
        // the login intent.
        shadowOf(main).clickMenuItem(R.id.action_master_data);
        Intent master = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertEquals(ActivityDownloadMaster.class.getName(), master.getComponent().getClassName());
        assertEquals(DEVICE, master.getStringExtra("IMEINumber"));
    }

    @Test
    public void theTagPicksTheFirstScreenAndBackTwiceExits() throws Exception {
        // Tag "3" must open the re-reading screen first, and on that launch the IMEI getter
        // returns null.
        MainActivity reReading = AppHarness.launch(new Intent(loggedIn).putExtra("Tag", "3"));
        assertShows(reReading, ReReadingFragment.class, R.string.re_reading);
        assertNull(reReading.getImei());
        // An empty tag falls back to the reading summary.
        MainActivity other = AppHarness.launch(new Intent(loggedIn).putExtra("Tag", ""));
        assertShows(other, ReadingSummaryFragment.class, R.string.reading_summary);
        assertNull(other.getEmployeeId());

        MainActivity main = AppHarness.launch(loggedIn);
        assertEquals(DEVICE, main.getImei());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        ShadowToast.reset();
        main.onBackPressed();
        // Back while the drawer is open only closes the drawer, so no exit toast appears.
        assertNull(ShadowToast.getLatestToast());
        drawer.closeDrawer(Gravity.START, false);
        main.onBackPressed();
        assertEquals(main.getString(R.string.please_click_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The first back shows the exit toast and keeps the screen; the second back finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backupWritesTheDatabaseToItsFileAndShowsThePath() throws Exception {
        MainActivity main = AppHarness.launch(loggedIn);
        // The expected path is built the same way the screen must build it, so the dialog's path
        // text can be compared exactly.
        File backup = new File(main.getExternalFilesDir(null), "Back up/watermeter_backup.realm");
        open(main, R.id.nav_back_up);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(String.join(" ", dialogTexts()).contains(main.getString(R.string.file_exported_to) + backup.getPath()));
        // Finding the text "DeviceConfig" in the file shows that real database content was
        // written.
        assertTrue(new String(Files.readAllBytes(backup.toPath())).contains("DeviceConfig"));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToLogin() throws Exception {
        // The session token is read before logout so it can be tried again after the session ends.
        String token = new CryptoHelper().decrypt(PreferenceHelper.getString(AppHarness.app(), "SEID"));
        MainActivity main = AppHarness.launch(loggedIn);
        open(main, R.id.nav_logout);
        Intent login = AppHarness.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(DEVICE, login.getStringExtra("IMEINumber"));
        assertTrue(main.isFinishing());
        try {
            new SoapServiceClient().invokeServiceWithAuth("https://x/webservice/mreading.asmx", "http://tempuri.org/", "Tariff",
                    "E1001", "1234", new String[]{"E1001", token}, new String[]{"EmpCode", "SessionToken"});
            // `AssertionError` is not an `Exception`, so the catch below does not swallow this
            // failure.
            throw new AssertionError("the session still works");
        } catch (Exception expected) {
            // the server refuses the ended session
        }

        // Without the server the session can't be ended: the screen says so and stays.
        MainActivity again = AppHarness.launch(loggedIn);
        // With the server down, logout cannot reach it; the screen must show a failure toast and
        // stay open.
        server.stop();
        open(again, R.id.nav_logout);
        assertTrue(AppHarness.await(() -> "Failed to logout".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(again.isFinishing());
    }

    private static void open(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Waits about 200 ms of wall time through `await`, which gives work posted by the click
        // time to run before the caller asserts.
        long settled = System.currentTimeMillis() + 200;
        AppHarness.await(() -> System.currentTimeMillis() > settled);
    }

    private static void assertShows(MainActivity main, Class<?> screen, int title) {
        // Reads whichever fragment is in the container now, which `open` has just replaced.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(screen, shown.getClass());
        assertEquals(main.getString(title), main.toolbar.getTitle().toString());
    }

    private static List<String> dialogTexts() {
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
