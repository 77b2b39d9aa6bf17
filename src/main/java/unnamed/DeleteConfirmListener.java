/*
 * Handles Yes on the delete-uploaded dialog. It picks one of three outcomes from the adapter's
 * last summary and the count captured at bind time, and every path ends in an Alert dialog with
 * the chosen message.
 */
package unnamed;

import android.content.Context;

import elink.mjp.water.meterreading.R;

public class DeleteConfirmListener implements LoadingDialog.DialogCallback {

   public final DeleteClickListener clickListener;

   public DeleteConfirmListener(DeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public void onConfirm(LoadingDialog dialog, DialogAction action) {
      Context context;
      String message;
      // Example: with no summary, reading_deleted is shown and nothing is removed. With a summary
      // and a count of 3, uploaded readings are deleted and data_deleted_successfully is shown.
      // With a count of 0, reading_deleted is shown and nothing is removed.
      if(DeleteBillDataAdapter.getCurrentSummary(this.clickListener.adapter) == null) {
         context = DeleteBillDataAdapter.getContext(this.clickListener.adapter);
         message = DeleteBillDataAdapter.getContext(this.clickListener.adapter).getResources().getString(R.string.reading_deleted);
      } else if(this.clickListener.uploadedCount > 0) {
         DeleteBillDataAdapter.getDbHelper(this.clickListener.adapter).deleteUploadedMeterReadings();
         // notifyDataSetChanged asks for a rebind, in which onBindViewHolder queries both counts
         // again. Meanwhile the two setText calls write back the strings captured at bind time, so
         // the row still shows, for example, 3.
         this.clickListener.adapter.notifyDataSetChanged();
         this.clickListener.holder.uploadedText.setText(this.clickListener.uploadedCountText);
         this.clickListener.holder.proceedText.setText(this.clickListener.pendingText);
         context = DeleteBillDataAdapter.getContext(this.clickListener.adapter);
         message = DeleteBillDataAdapter.getContext(this.clickListener.adapter).getResources().getString(R.string.data_deleted_successfully);
      } else {
         context = DeleteBillDataAdapter.getContext(this.clickListener.adapter);
         message = DeleteBillDataAdapter.getContext(this.clickListener.adapter).getResources().getString(R.string.reading_deleted);
      }

      DialogUtils.showErrorDialog(context, message, "Alert");
   }
}
