/*
 * Runs when the user confirms and picks one of three outcomes from the adapter's reading source
 * and the captured count. It deletes the uploaded readings of the adapter's employee only in the
 * middle case. Every path ends with an Alert dialog showing a message taken from resources.
 */
package unnamed;

import elink.mjp.water.meterreading.R;

/**
 * Yes-button callback for deleting uploaded readings. All state comes from the click listener that
 * created it.
 */
public class DeleteReadingConfirmListener implements LoadingDialog.DialogCallback {

    public final DeleteReadingClickListener clickListener;

    public DeleteReadingConfirmListener(DeleteReadingClickListener deleteClickListener) {
        this.clickListener = deleteClickListener;
    }

    @Override
    public void onAction(LoadingDialog dialog, DialogAction action) {
        DeleteDataAdapter adapter = clickListener.adapter;
        String message;
        // A null reading source (set from getReading() at bind) counts as nothing to delete and
        // gives the same message as a zero count.
        if (DeleteDataAdapter.getReadingSource(adapter) == null) {
            message = DeleteDataAdapter.getContext(adapter).getResources().getString(R.string.reading_deleted);
            DialogUtils.showErrorDialog(DeleteDataAdapter.getContext(adapter), message, "Alert");
        } else if (clickListener.readingCount > 0) {
            DeleteDataAdapter.getDatabaseHelper(adapter).deleteUploadedByEmp(adapter.employeeId);
            // The adapter is told to rebind after the delete, and then this row's two texts are
            // set directly.
            clickListener.adapter.notifyDataSetChanged();
            // Row texts are set from strings captured at bind, not queried again after the delete.
            clickListener.holder.uploadedText.setText(clickListener.uploadedCountText);
            clickListener.holder.proceedText.setText(clickListener.proceedCountText);
            message = DeleteDataAdapter.getContext(adapter).getResources().getString(R.string.data_deleted_successfully);
            DialogUtils.showErrorDialog(DeleteDataAdapter.getContext(adapter), message, "Alert");
        } else {
            message = DeleteDataAdapter.getContext(adapter).getResources().getString(R.string.reading_deleted);
            DialogUtils.showErrorDialog(DeleteDataAdapter.getContext(adapter), message, "Alert");
        }
    }
}
