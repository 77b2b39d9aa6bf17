/*
 * Sends two push messages straight into the messaging service after signing in and fixing the
 * device's ANDROID_ID, then inspects what NotificationManager holds. The two notifications share
 * one channel. The tapped notification's intent must carry what MainActivity needs to open: the
 * Tag, the device id and the employee id.
 */
package elink.mjp.water.meterreading.fcm_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import elink.mjp.water.meterreading.AppHarness;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.ServerTest;
import elink.mjp.water.meterreading.SignIn;
import unnamed.CryptoHelper;
import unnamed.x21;

/** A push message handed to the service's own entry posts a notification that opens MainActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest extends ServerTest {
    @Test
    public void messagePostsANotificationThatOpensMain() throws Exception {
        SignIn.as("E1001", "1234");
        // The value set here comes back unchanged as the tap intent's IMEINumber extra.
        Settings.Secure.putString(AppHarness.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = AppHarness.app().getSystemService(NotificationManager.class);

        service.g(new x21("Reading cycle", "January readings open until the 25th.", "info"));
        service.g(new x21("Lot 2 re-reading", "Re-read C10002 before upload.", "info"));

        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // Both messages use the channel with id Default, and its name matches the second title, so
        // the channel ends up named after the latest message.
        assertEquals(1, manager.getNotificationChannels().size());
        assertEquals("Lot 2 re-reading", manager.getNotificationChannel("Default").getName());
        // The notification is found by title because the order in which the manager returns
        // notifications is not relied on.
        Notification notification = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "Reading cycle".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("January readings open until the 25th.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The same body appears as both the plain text and the big text.
        assertEquals("January readings open until the 25th.", notification.extras.getString(Notification.EXTRA_BIG_TEXT));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("0", tap.getStringExtra("Tag"));
        assertEquals("a1b2c3d4e5f60718", tap.getStringExtra("IMEINumber"));
        // The employee id is encrypted twice with CryptoHelper before it is put on the intent.
        assertEquals(new CryptoHelper().encrypt(new CryptoHelper().encrypt("E1001")), tap.getStringExtra("employeeID"));
        // Launching the saved intent must yield a MainActivity, so its extras are enough for that
        // screen to start.
        assertTrue(AppHarness.launch(tap) instanceof MainActivity);
    }
}
