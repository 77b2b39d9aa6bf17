/*
 * Shared helpers for the guard tests. `shown` finds a visible dialog by the text it contains, and
 * it returns null when there is none, so tests can also assert that a dialog is absent.
 * `outsideTheWindow` writes a start and end time to preferences and returns them in the display
 * format the alert uses.
 */
package elink.mjp.water.meterreading;

import android.app.AlertDialog;
import android.app.Dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceHelper;

/** What the guard tests share: the dialog a guard shows, and a reading window that excludes now. */
public final class Guards {
    private Guards() {
    }

    /** The showing dialog with this text, or null. */
    public static AlertDialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shadow still lists dialogs that have been dismissed, so only the one showing now
            // counts.
            if (dialog.isShowing() && AppHarness.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Moves the reading window one to two hours ahead and returns it as the alert words it. */
    public static String outsideTheWindow() throws Exception {
        // The times are stored in 24-hour form and shown in 12-hour form with AM/PM in the default
        // locale. For example, at 13:30 the stored values are "14:30" and "15:30", and the method
        // returns "02:30 PM to 03:30 PM".
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm"), shown = new SimpleDateFormat("hh:mm aa");
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, 1);
        String start = hours.format(time.getTime());
        time.add(Calendar.HOUR_OF_DAY, 1);
        String end = hours.format(time.getTime());
        PreferenceHelper.putString(AppHarness.app(), "STARTTIME", start);
        PreferenceHelper.putString(AppHarness.app(), "ENDTIME", end);
        // Parsing the stored text again makes the returned wording match the minutes exactly as
        // they were stored.
        return shown.format(hours.parse(start)) + " to " + shown.format(hours.parse(end));
    }
}
