/*
 * Handles the delete button of one row. A click only opens a confirm dialog; the work goes to a
 * DeleteReadingConfirmListener, which reads back this listener's fields. Those fields are final
 * and set once in the constructor, so the counts and texts the callback applies are the ones from
 * when the row was bound. Cancel just dismisses the dialog.
 */
package unnamed;

import android.view.View;

import elink.mjp.water.meterreading.R;

/**
 * Click handler for deleting uploaded readings. It keeps the row and counts from bind time so the
 * confirm callback can use them.
 */
public class DeleteReadingClickListener implements View.OnClickListener {

    public final DeleteDataAdapter adapter;
    public final DeleteDataAdapter.DeleteDataViewHolder holder;
    public final String uploadedCountText;
    public final String proceedCountText;
    public final int readingCount;

    /**
     * The count is the second argument but is stored as readingCount. The two strings are the
     * texts later written to the uploaded and proceed views.
     */
    public DeleteReadingClickListener(
            DeleteDataAdapter adapter,
            int totalUploadedData,
            DeleteDataAdapter.DeleteDataViewHolder holder,
            String totalCount,
            String countProceed
    ) {

        this.adapter = adapter;
        // The uploaded count. DeleteReadingConfirmListener deletes only when it is greater than zero.
        this.readingCount = totalUploadedData;
        this.holder = holder;
        // Written to the row's uploaded view after a successful delete, while proceedCountText
        // goes to the proceed view.
        this.uploadedCountText = totalCount;
        this.proceedCountText = countProceed;
    }


    @Override
    public void onClick(View view) {
        LoadingDialog.LoadingDialogBuilder builder
                = new LoadingDialog.LoadingDialogBuilder(DeleteDataAdapter.getContext(adapter));
        builder.setMessage(R.string.are_you_sure_you_want_to_delete);
        builder.setColor(DeleteDataAdapter.getContext(adapter).getResources().getColor(R.color.colorPrimary));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes);
        // Deletion happens only in this callback, after the user confirms.
        builder.setPositiveCallback(new DeleteReadingConfirmListener(this));
        builder.setNegativeButton(R.string.cancel);
        builder.setNegativeCallback(new LoadingDialog.DialogCallback() {
            @Override
            public void onAction(LoadingDialog dialog, DialogAction action) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

}
