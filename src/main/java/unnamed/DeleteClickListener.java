/*
 * Opens the delete-uploaded confirmation for one bound row and carries that row's state into it.
 * The adapter, uploaded count, holder and both count strings are fixed at construction and read by
 * DeleteConfirmListener when Yes is pressed; Cancel only dismisses the dialog.
 */
package unnamed;

import android.view.View;

import elink.mjp.water.meterreading.R;

public class DeleteClickListener implements View.OnClickListener {

   public final DeleteBillDataAdapter adapter;
   public final int uploadedCount;
   public final DeleteBillDataAdapter.DeleteBillDataViewHolder holder;
   public final String uploadedCountText;
   public final String pendingText;

   public DeleteClickListener(DeleteBillDataAdapter adapter, int uploadedCount, DeleteBillDataAdapter.DeleteBillDataViewHolder holder, String uploadedCountText, String pendingText) {
      this.adapter = adapter;
      this.uploadedCount = uploadedCount;
      this.holder = holder;
      this.uploadedCountText = uploadedCountText;
      this.pendingText = pendingText;
   }

   @Override
   public void onClick(View view) {
      // A new builder is made on each click, so every press shows a fresh dialog built from the
      // adapter's context and colors.
      LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(DeleteBillDataAdapter.getContext(this.adapter));
      builder.title(R.string.are_you_sure_you_want_to_delete);
      builder.color(DeleteBillDataAdapter.getContext(this.adapter).getResources().getColor(R.color.colorPrimary));
      builder.cancelable(false);
      builder.positiveText(R.string.yes);
      builder.onPositive(new DeleteConfirmListener(this));
      builder.negativeText(R.string.cancel);
      builder.onNegative(new LoadingDialog.DialogCallback() {
         @Override
         public void onConfirm(LoadingDialog dialog, DialogAction action) {
            dialog.dismiss();
         }
      });
      builder.show();
   }
}
