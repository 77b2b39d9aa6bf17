/*
 * Runs when the user confirms a download on an allocation card. It copies the tapped item's codes,
 * names, total and allocation id into the adapter's shared fields, which
 * DownloadTask.onPostExecute later reads. It then either reports the allocation as already
 * downloaded or, when a network connection exists, builds the eleven service values. With those
 * values it starts DownloadTask, shows a non-cancelable progress dialog and marks the row as
 * downloaded.
 */
package unnamed;

import elink.mjp.water.meterreading.R;

/**
     * Handles the 'Download' confirmation dialog.
     */
    public class DownloadConfirmListener implements LoadingDialog.DialogCallback {
        private final BillClickListener clickListener;

        public DownloadConfirmListener(BillClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(LoadingDialog dialog, DialogAction which) {
            AllocatedBillAdapter allocatedBillAdapter = clickListener.adapter;
            // These fields must be set before the task starts, because onPostExecute reads them to
            // build the EmployeeRecord and to call markDownloadComplete.
            allocatedBillAdapter.recordCount = clickListener.bill.getAllocationIdValue();
            allocatedBillAdapter.zoneCode = clickListener.bill.getZone();
            allocatedBillAdapter.wardCode = clickListener.bill.getWard();
            allocatedBillAdapter.mrcCode = clickListener.bill.getMrc();
            allocatedBillAdapter.lotCode = clickListener.bill.getLot();
            allocatedBillAdapter.totalBills = clickListener.bill.getTotalCounts();
            allocatedBillAdapter.zoneName = clickListener.bill.getZoneName();
            allocatedBillAdapter.wardName = clickListener.bill.getWardName();
            allocatedBillAdapter.mrcName = clickListener.bill.getMrcName();
            allocatedBillAdapter.lotName = clickListener.bill.getLotName();

            // A count of exactly 1 downloaded allocations for this employee blocks a new download.
            // Any other count, including 0 or 2, goes on to the download.
            if (allocatedBillAdapter.billDatabase.countDownloadedByEmp(
                    PreferenceHelper.getString(allocatedBillAdapter.context,"empcode")) == 1) {
                if (allocatedBillAdapter.notDoneLabel.equals("0")){
                    allocatedBillAdapter.notUploadedLabel.equals("0");
                }
                DialogUtils.showErrorDialog(allocatedBillAdapter.context, allocatedBillAdapter.context.getResources().getString(R.string.already_downloaded), "Alert");
            } else {
                try {
                    // Decryption failures are only printed, so the previous decryptedEmpCode and
                    // seId values are sent instead.
                    allocatedBillAdapter.decryptedEmpCode = new CryptoHelper().decrypt(PreferenceHelper.getString(allocatedBillAdapter.context, "empcode"));
                    allocatedBillAdapter.seId = new CryptoHelper().decrypt(PreferenceHelper.getString(allocatedBillAdapter.context, "SEID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The order must match the names in DownloadTask.doInBackground: EmpCode, ZONE,
                // WARD, MRC, LOT, TAG "B", an empty CONSUMERNO, ALLOCID taken from the reader id,
                // DUTAG "D", BILLMONTH and SessionToken.
                String[] params={
                        allocatedBillAdapter.decryptedEmpCode,
                        clickListener.bill.getZone(),
                        clickListener.bill.getWard(),
                        clickListener.bill.getMrc(),
                        clickListener.bill.getLot(),
                        "B",
                        "",
                        clickListener.bill.getRdrId(),
                        "D",
                        clickListener.bill.getBillMonthValue(),
                        allocatedBillAdapter.seId
                };
                if (allocatedBillAdapter.networkChecker.isConnected()) {
                    // progressDialog is assigned after execute. onPostExecute still sees it,
                    // because it is posted to this UI thread, which is busy in this callback until
                    // the assignment is done.
                    allocatedBillAdapter.new DownloadTask().execute(params);
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(allocatedBillAdapter.context);
                    builder.title(R.string.app_name)
                            .content(R.string.downloading)
                            .progress(true, 0)
                            .cancelable(false)
                            .autoDismiss(false)
                            .widgetColorRes(R.color.colorPrimary);

                    allocatedBillAdapter.progressDialog = builder.show();
                    // totalBill is replaced with this item's total, so later binds compare that
                    // value with "0".
                    PreferenceHelper.remove(clickListener.adapter.context,"totalBill");
                    PreferenceHelper.putString(clickListener.adapter.context,"totalBill",clickListener.adapter.totalBills);

                    // The row turns green Downloaded only when the total is not "0" and both count
                    // labels are "0". The colour is set before the download result is known.
                    if (!"0".equals(clickListener.adapter.totalBills)&& clickListener.adapter.notDoneLabel.equals("0")&&
                            clickListener.adapter.notUploadedLabel.equals("0")) {
                        clickListener.holder.colorView.setBackgroundColor(clickListener.adapter.context.getResources().getColor(R.color.green_700));
                        clickListener.holder.workStatusTextView.setText("Downloaded");
                        clickListener.holder.workStatusTextView.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.green_700));
                    }
                } else {
                    DialogUtils.showErrorDialog(allocatedBillAdapter.context, allocatedBillAdapter.context.getResources().getString(R.string.no_internet_connection), "Alert");
                }
            }
        }
    }
