/*
 * Checks the holiday list reached from MainActivity's drawer, which fetches holidays from the test
 * server and shows only those in the current year. holidaysIn rewrites the server's seeded dates
 * in place before any screen loads, so the same seed serves both a full year and an empty one. An
 * unset network exercises the offline path. Row texts, the adapter and the error layout are read
 * straight from the activity's fields.
 */
package elink.mjp.water.meterreading.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.SignIn;
import soapserver.SoapServer;
import unnamed.Holiday;

/** The drawer's holiday list, filled by "Holidays" for the current year. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityHolidayListTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        SignIn.as("E1001", "1234");
    }

    @Test
    public void drawerOpensTheYearsHolidaysAndBackReturnsToMain() throws Exception {
        // The current year both moves the seed and builds the expected dates, so the test holds in
        // any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        holidaysIn(year);
        MainActivity main = AppHarness.launch(new Intent(AppHarness.app(), MainActivity.class)
                .putExtra("IMEINumber", SignIn.IMEI).putExtra("MACAddress", SignIn.MAC).putExtra("employeeID", "E1001").putExtra("Tag", "0"));
        // The drawer item is selected by calling the listener directly, which only starts the
        // holiday screen; that screen is then launched from the started intent.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_loliday_list));
        Intent opened = AppHarness.nextStarted();
        assertEquals(ActivityHolidayList.class.getName(), opened.getComponent().getClassName());

        ActivityHolidayList list = AppHarness.launch(opened);
        // The wait's result is not asserted; the checks that follow fail if the four rows never
        // appear.
        AppHarness.await(() -> list.recyclerView.getChildCount() == 4);
        // A row shows the date, the name and the weekday. The weekday is computed with the US
        // locale from the same dd-MMM-yyyy date, so 26-Jan of the year gives that year's day name.
        assertEquals(List.of("26-Jan-" + year, "Republic Day", new SimpleDateFormat("EEEE", Locale.US).format(
                new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse("26-Jan-" + year))), AppHarness.texts(list.recyclerView.getChildAt(0)));
        // Names come back in the server's seed order.
        assertEquals(List.of("Republic Day", "Maharashtra Day", "Independence Day", "Gandhi Jayanti"),
                list.holidays.stream().map(Holiday::getName).toList());
        assertEquals(View.GONE, list.errorLayout.getVisibility());

        list.onBackPressed();
        Intent back = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(AppHarness.launch(back) instanceof MainActivity);
    }

    @Test
    public void noHolidaysThisYearShowsTheEmptyView() throws Exception {
        // All seeded dates land in the previous year, so none matches the current year and the
        // adapter stays empty.
        holidaysIn(Calendar.getInstance().get(Calendar.YEAR) - 1);
        ActivityHolidayList list = AppHarness.launch(new Intent(AppHarness.app(), ActivityHolidayList.class));
        // Waits until the empty view is shown and the progress dialog is gone, so loading has
        // finished before the asserts.
        AppHarness.await(() -> list.errorLayout.getVisibility() == View.VISIBLE && !list.progressDialog.isShowing());
        assertEquals(View.VISIBLE, list.errorLayout.getVisibility());
        assertEquals(0, list.holidayAdapter.getItemCount());
    }

    @Test
    public void offlineSaysSoAndShowsTheEmptyView() throws Exception {
        // A null active network makes the screen treat the device as offline before any request is
        // made.
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityHolidayList list = AppHarness.launch(new Intent(AppHarness.app(), ActivityHolidayList.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains(list.getString(R.string.no_internet_connection)));
        assertEquals(View.VISIBLE, list.errorLayout.getVisibility());
    }

    /** Moves the server's seeded holidays into the given year. */
    void holidaysIn(int year) throws Exception {
        // The private holidays field of SoapServer is reached by reflection and changed on the
        // server instance that the tests use.
        java.lang.reflect.Field field = SoapServer.class.getDeclaredField("holidays");
        field.setAccessible(true);
        for (JsonElement row : (JsonArray) field.get(server)) {
            JsonObject holiday = row.getAsJsonObject();
            String date = holiday.get("Date").getAsString();
            // Replaces the last four characters, the year, so a date like 26-Jan-yyyy becomes
            // 26-Jan- followed by the given year. Every seeded date must end in a four-digit year.
            holiday.addProperty("Date", date.substring(0, date.length() - 4) + year);
        }
    }
}
