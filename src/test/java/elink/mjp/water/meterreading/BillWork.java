/*
 * Wraps ReaderSession and AppHarness into the steps the bill tests repeat: log in, download the
 * batch, open a bill screen and submit or record a delivery. Dialog handling relies on resetting
 * ShadowDialog before a click, so that the latest dialog is the one that click produced. Settle is
 * called after spinner changes and after saves, so that queued work finishes before the next
 * check.
 */
package elink.mjp.water.meterreading;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;


import elink.mjp.water.meterreading.BillDistribution.ActivityBillDistribution;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * The bill-distribution tests' common steps, as the user takes them: E1001 logs in on the
 * registered device, downloads the seeded bill batch (C10001, C10003) and records deliveries.
 */
public final class BillWork {
    /**
     * Holds static helpers only; no instances are made.
     */
    private BillWork() {
    }

    /** Logs E1001 in with MPIN 1234 and returns the main screen it opens. */
    public static MainActivity login() throws Exception {
        return ReaderSession.login();
    }

    /** Taps a drawer item. */
    public static void open(MainActivity main, int item) {
        ReaderSession.open(main, item);
    }

    /** Lets the main looper and background tasks run for a moment. */
    public static void settle() {
        ReaderSession.settle(300);
    }

    /** Allocated bill distribution (opened unless shown): waits for the batch, taps it, answers Yes; returns the last dialog's texts. */
    public static List<String> download(MainActivity main) {
        // Opens the drawer item only when the batch list is not already on screen, so the call
        // works from either state.
        if (main.findViewById(R.id.allotedBillRecyclerView) == null) {
            open(main, R.id.nav_allocated_bill_distribution);
        }
        RecyclerView list = main.findViewById(R.id.allotedBillRecyclerView);
        // Fails the test if no batch row appears within the AppHarness.await wait.
        if (!AppHarness.await(() -> list.getChildCount() > 0)) {
            throw new AssertionError("no bill batch listed");
        }
        // Clears recorded dialogs so the confirmation read next is the one this tap opens.
        ShadowDialog.reset();
        list.getChildAt(0).findViewById(R.id.allocatedCardView).performClick();
        press(ShadowDialog.getLatestDialog(), Dialog.BUTTON_POSITIVE);
        // Either message ends the wait, so downloading the same batch a second time also returns.
        // The await result is not checked here; the caller inspects the returned texts instead.
        AppHarness.await(() -> dialogTexts().contains(main.getString(R.string.download_completed))
                || dialogTexts().contains(main.getString(R.string.already_downloaded)));
        settle();
        return dialogTexts();
    }

    /** The bill screen for a downloaded consumer, opened as a row of the not-distributed list opens it. */
    public static ActivityBillDistribution billScreen(int consumerId) throws Exception {
        Intent intent = new Intent(AppHarness.app(), ActivityBillDistribution.class);
        intent.putExtra("consumerId", consumerId);
        intent.putExtra("readingFlag", 0);
        // The position is one less than the id: consumer 1 sits at position 0 and consumer 2 at
        // position 1.
        intent.putExtra("positionId", consumerId - 1);
        return AppHarness.launch(intent);
    }

    /** Picks a status and a reason (spinner positions), taps Submit; returns the dialog it shows. */
    public static Dialog submit(Activity screen, int status, int reason) {
        ((Spinner) screen.findViewById(R.id.billStatusSpinner)).setSelection(status);
        ((Spinner) screen.findViewById(R.id.reasonSpinner)).setSelection(reason);
        // Lets the spinners' selection callbacks run before Submit reads them.
        settle();
        ShadowDialog.reset();
        screen.findViewById(R.id.submitBillButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Records a delivery of the consumer and answers Yes to "save and move to next". */
    public static void deliver(int consumerId, int status, int reason) throws Exception {
        // Settling afterwards lets the save and the start of the next screen finish.
        press(submit(billScreen(consumerId), status, reason), Dialog.BUTTON_POSITIVE);
        settle();
    }

    /** Presses a button of a framework or AppCompat alert dialog. */
    public static void press(Dialog dialog, int which) {
        // Screens use both AppCompat and framework alert dialogs; any other dialog type fails the
        // cast.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
    }

    /** The visible texts of the latest dialog. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog has been shown.
        return dialog == null ? List.of() : AppHarness.texts(dialog.getWindow().getDecorView());
    }
}
