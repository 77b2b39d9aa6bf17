/*
 * Tests the notification list screen against the server's "getNotification" data: opening it from
 * the main menu, the order and content of its rows, the empty view, and the offline case. The rows
 * load asynchronously, so each test polls for the expected child count or visibility before it
 * asserts.
 */
package elink.mjp.water.meterreading.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;

import java.util.List;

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

/** The menu's notification list, filled by "getNotification". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_NotificationTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        // Signs in before each test so the screen has a session to request notifications with.
        SignIn.as("E1001", "1234");
    }

    @Test
    public void menuOpensTheNotificationsNewestFirstAndBackReturnsToMain() throws Exception {
        // The main screen is launched with the same extras that login passes, so the menu can
        // forward the IMEI to the notification screen.
        MainActivity main = AppHarness.launch(new Intent(AppHarness.app(), MainActivity.class)
                .putExtra("IMEINumber", SignIn.IMEI).putExtra("MACAddress", SignIn.MAC).putExtra("employeeID", "E1001").putExtra("Tag", "0"));
        shadowOf(main).clickMenuItem(R.id.action_notification);
        Intent opened = AppHarness.nextStarted();
        assertEquals(SignIn.IMEI, opened.getStringExtra("IMEINumber"));

        Activity_Notification screen = AppHarness.launch(opened);
        ViewGroup list = screen.findViewById(R.id.list);
        // The server holds two notifications, so the list is complete once it has two children.
        AppHarness.await(() -> list.getChildCount() == 2);
        // The newer notification, dated 12 January, must be the first row; each row shows its
        // title, message and date in that order.
        assertEquals(List.of("Lot 2 re-reading", "Re-read C10002 before upload.", "12-Jan-2026"), AppHarness.texts(list.getChildAt(0)));
        assertEquals(List.of("Reading cycle", "January readings open until the 25th.", "05-Jan-2026"), AppHarness.texts(list.getChildAt(1)));

        screen.onBackPressed();
        // Back must reopen Main with tag "0" and the same IMEI rather than simply finishing.
        Intent back = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("0", back.getStringExtra("Tag"));
        assertEquals(SignIn.IMEI, back.getStringExtra("IMEINumber"));
    }

    @Test
    public void noNotificationsShowsTheEmptyView() throws Exception {
        // The server's notification list is emptied in place through reflection, so the screen's
        // request gets an empty array.
        java.lang.reflect.Field field = SoapServer.class.getDeclaredField("notifications");
        field.setAccessible(true);
        JsonArray notifications = (JsonArray) field.get(server);
        while (notifications.size() > 0) {
            notifications.remove(0);
        }
        Activity_Notification screen = AppHarness.launch(new Intent(AppHarness.app(), Activity_Notification.class)
                .putExtra("IMEINumber", SignIn.IMEI));
        View empty = screen.findViewById(R.id.no_notification);
        AppHarness.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // When there are no rows the scrolling list is hidden and only the empty view is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void offlineSaysSo() throws Exception {
        shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network, the screen must show the no-connection dialog and request nothing,
        // leaving the list empty.
        Activity_Notification screen = AppHarness.launch(new Intent(AppHarness.app(), Activity_Notification.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(dialog.getWindow().getDecorView()).contains(screen.getString(R.string.no_internet_connection)));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.list)).getChildCount());
    }
}
