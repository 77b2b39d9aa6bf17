/*
 * Static helpers that each show a non-cancelable dialog with a message and a single OK button that
 * dismisses it. Each then returns false whether or not the dialog could be shown. The alert and
 * exit variants use the alert title string, and the error variant uses the app-name string. Only
 * the exit variant stops the process when OK is pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import elink.mjp.water.meterreading.R;

public class DialogUtils {

    public static boolean showAlert(final Context context, final String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.alert));
            // Back presses and outside taps cannot close the dialog, so OK is the only way out.
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return false;

        } catch (Exception e) {
            // Failures are dropped without a trace here, whereas showErrorDialog prints its stack
            // trace.
            return false;
        }

    }

    public static boolean showErrorDialog(final Context context, final String message, String format) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.utility_name));
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean showExitDialog(final Context context, final String message, String format) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.alert));
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // System.exit(0) ends the whole process right after dismissal, so the activity
                    // lifecycle callbacks do not run.
                    System.exit(0);
                }
            });

            builder.create().show();
        } catch (Exception e) {

        }

        return false;
    }
}
