/*
 * Test helpers that drive the app under Robolectric. startServer runs the SOAP test server on a
 * free loopback port and publishes its address in the soap.server system property. launch and
 * logIn start screens and walk through the login. await pumps the main looper while background
 * work finishes, and texts and savePng capture what a screen shows. logIn builds on launch, await
 * and nextStarted, and ends with openReadingWindow, so callers get a logged-in app whose reading
 * window covers the current hour.
 */
package elink.mjp.water.meterreading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import soapserver.SoapServer;

/** Runs the app under Robolectric against the stand-in SOAP server on loopback. */
public final class AppHarness {

    private AppHarness() {
    }

    /** Starts the stand-in server on a free loopback port and points every SOAP call at it. */
    public static SoapServer startServer() throws Exception {
        // Port 0 asks the system for any free port. The socket is closed before SoapServer.start
        // so that the server can bind that same port.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            SoapServer server = SoapServer.start(port);
            System.setProperty("soap.server", "http://127.0.0.1:" + port);
            return server;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock moving on with real time so that delayed posts come due, and
     * lets background tasks finish, until the condition holds or 10 s pass.
     */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the paused main looper's clock by 20 ms and runs whatever comes
            // due, then checks the condition. The real 20 ms sleep that follows gives background
            // threads time to work, so the 10 s limit allows roughly 250 passes.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up with false, just as on a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The next activity the app started, or null within the wait. */
    public static Intent nextStarted() {
        // A one-element array lets the lambda store the intent, since a lambda cannot assign a
        // local variable. Each getNextStartedActivity call takes the next started intent off the
        // queue.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so an intent built without one throws
        // NullPointerException here. setup() runs create, start, post-create and resume, then
        // makes the activity visible.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Logs in on the login screen as the user would (employee id, MPIN typed digit by digit, Login),
     * waits for the master data that follows, and returns the intent of the MainActivity it opened.
     */
    public static Intent logIn(String imei, String empCode, String mpin) throws Exception {
        android.provider.Settings.Global.putInt(app().getContentResolver(), "auto_time", 1);
        Intent intent = new Intent(app(), elink.mjp.water.meterreading.Login.LoginActivity.class);
        intent.putExtra("IMEINumber", imei);
        intent.putExtra("MACAddress", "02:00:00:00:00:00");
        elink.mjp.water.meterreading.Login.LoginActivity login = launch(intent);
        ((TextView) login.findViewById(R.id.employeeIdEditText)).setText(empCode);
        TextView pin = login.findViewById(R.id.pin_hidden_edittext);
        // Appending one character at a time fires any text-change listener once per digit, as
        // typing does. A single setText would fire it only once.
        for (char digit : mpin.toCharArray()) {
            pin.append(String.valueOf(digit));
        }
        login.findViewById(R.id.loginButton).performClick();
        // Waits up to 10 s for the MainActivity intent and gets null if none arrives. await's
        // result is ignored here and below, so a slow server makes logIn carry on after the
        // timeouts rather than fail.
        Intent main = nextStarted();
        // Tariffs come last; their reply is stored on the main thread right after it arrives.
        await(() -> !login.tariffResponse.isEmpty());
        // After the tariff reply is stored, 300 ms more of looper work let anything posted after
        // it run before the reading window is written.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        openReadingWindow();
        return main;
    }

    /** A reading window (prefs STARTTIME, ENDTIME) from two hours ago to two hours on, so no test depends on the hour it runs at. */
    public static void openReadingWindow() {
        java.text.SimpleDateFormat hours = new java.text.SimpleDateFormat("HH:mm");
        java.util.Calendar time = java.util.Calendar.getInstance();
        // For a run at 13:30, STARTTIME becomes 11:30 and ENDTIME 15:30. Only hours and minutes
        // are kept, so near midnight the pair wraps: a run at 23:00 gives 21:00 and 01:00.
        time.add(java.util.Calendar.HOUR_OF_DAY, -2);
        unnamed.PreferenceHelper.putString(app(), "STARTTIME", hours.format(time.getTime()));
        time.add(java.util.Calendar.HOUR_OF_DAY, 4);
        unnamed.PreferenceHelper.putString(app(), "ENDTIME", hours.format(time.getTime()));
    }

    /** The visible texts of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with all its children, so hidden
        // parts of a screen add nothing to the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and entered text are collected
        // as well. Empty texts are left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        // Children are visited in index order after the parent's own text, which yields a
        // depth-first, pre-order list.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window's views into a PNG file. */
    public static void savePng(View root, File file) throws Exception {
        // A view that has not been laid out has a size of 0, so it is drawn on a 480 by 800 canvas
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts fully transparent. The white fill gives views without a
        // background something to show against.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // getParentFile is null for a bare file name, which makes this line throw. The result of
        // mkdirs is ignored, so an existing directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
