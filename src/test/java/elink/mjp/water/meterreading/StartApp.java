/*
 * Runs the app from SplashActivity against the local SOAP server and follows up to five screens,
 * taking each time the next explicit intent for this app's package. For each screen it waits until
 * the screen is laid out, prints its visible texts and those of any dialog that is showing, and
 * saves it as a PNG. The server is stopped in finally, so a failing screen does not leave it
 * running.
 */
package elink.mjp.water.meterreading;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import soapserver.SoapServer;

/**
 * The start command (see README): the stand-in server on loopback, then App from the manifest and
 * the launcher SplashActivity; each screen that opens is printed with its visible texts and saved
 * as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SoapServer server = AppHarness.startServer();
        try {
            // A new device: its own ANDROID_ID, and the user answers "Allow" to the permissions asked.
            Settings.Secure.putString(AppHarness.app().getContentResolver(), Settings.Secure.ANDROID_ID,
                    Long.toHexString(System.nanoTime()));
            shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            Activity screen = AppHarness.launch(new Intent(AppHarness.app(), SplashActivity.class));
            for (int n = 1; screen != null && n <= 5; n++) {
                show(n, screen);
                Intent next;
                // Intents without a component or for another package, such as an uninstall prompt,
                // are skipped; when none is left, the loop ends.
                do {
                    next = AppHarness.nextStarted();
                } while (next != null && (next.getComponent() == null
                        || !next.getComponent().getPackageName().equals(AppHarness.app().getPackageName())));
                screen = next == null ? null : AppHarness.launch(next);
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int n, Activity screen) throws Exception {
        // Waits until the screen has a width and is not finishing; the result is not checked, so a
        // screen that never lays out is still printed.
        AppHarness.await(() -> false == screen.isFinishing() && screen.getWindow().getDecorView().getWidth() > 0);
        String name = screen.getClass().getSimpleName();
        System.out.println("== Screen " + n + ": " + name);
        for (String text : AppHarness.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog] " + AppHarness.texts(dialog.getWindow().getDecorView()));
        }
        // Files are numbered by position, so the first screen is saved as "1-SplashActivity.png".
        File png = new File("target/screens/" + n + "-" + name + ".png");
        AppHarness.savePng(screen.getWindow().getDecorView(), png);
        System.out.println("   saved " + png);
    }
}
