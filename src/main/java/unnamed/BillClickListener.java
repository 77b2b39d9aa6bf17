/*
 * Opens a confirmation dialog when an allocated bill card is tapped. It keeps the adapter, the
 * row's model and its holder. On Yes, DownloadConfirmListener uses these to start the download for
 * that item and to recolour that row; Cancel only dismisses the dialog.
 */
package unnamed;

import android.view.View;

import elink.mjp.water.meterreading.R;

// -------------------- Click Listener -------------------- //
public class BillClickListener implements View.OnClickListener {
    /**
     * All three fields are package-visible and final because DownloadConfirmListener reads them
     * after the dialog is answered.
     */
    final AllocatedBillDistributionModel bill;
    final AllocatedBillAdapter.BillViewHolder holder;
    final AllocatedBillAdapter adapter;

    public BillClickListener(AllocatedBillAdapter allocatedBillAdapter, AllocatedBillDistributionModel billModel, AllocatedBillAdapter.BillViewHolder billViewHolder) {
        this.adapter = allocatedBillAdapter;
        this.bill = billModel;
        this.holder = billViewHolder;
    }
    @Override
    public void onClick(View view) {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(adapter.context);
        builder.content(R.string.are_you_want_to_download)
                .contentColor(adapter.context.getResources().getColor(R.color.colorPrimary))
                .autoDismiss(false)
                .positiveText(R.string.yes)
                .onPositive(new DownloadConfirmListener(this))
                .negativeText(R.string.cancel)
                .onNegative(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onClick(LoadingDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    }
