/*
 * Decides what a tap on an allocated card does, using the status text the adapter bound and the
 * count returned by countUnallocatedConsumers(0, adapter.empCode). A "Downloaded" status or a
 * nonzero count shows an OK-only "Already Downloaded" dialog. A zero count asks for confirmation;
 * on yes the listener copies the batch into the adapter's fields, builds the twelve download
 * parameters, saves BILLMONTH and BILLCAL and, when online, creates the progress dialog and starts
 * the adapter's DownloadTask. Exceptions raised before the task starts are stored as
 * DeviceInfoModel rows in the same way the task stores its own.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import elink.mjp.water.meterreading.R;

/**
 * Handles clicks on an allocated work card.
 */
public class CardClickListener implements View.OnClickListener {
    /**
     * The adapter supplies shared fields, the database and the network checker. holder and item
     * are the ones captured when the card was bound.
     */
    public final AllocatedWorkAdapter adapter;
    public final AllocatedWorkAdapter.ViewHolder holder;
    public final AllocatedReadingModel item;

    public CardClickListener(AllocatedWorkAdapter adapter, AllocatedWorkAdapter.ViewHolder holder, AllocatedReadingModel item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The branch depends on the displayed text, so it must match the "Downloaded" string set
        // in onBindViewHolder. A "Submited" or "Pending" card falls through to the count check.
        String status = holder.statusText.getText().toString();
        // Counts with the encrypted code that onCreateViewHolder stored in adapter.empCode.
        String count = String.valueOf(adapter.database.countUnallocatedConsumers(0, adapter.empCode));
        int unallocatedCount = Integer.valueOf(count);

        LoadingDialog.LoadingDialogBuilder loadingDialogBuilder;

        if (status.equals("Downloaded")) {
            loadingDialogBuilder = new LoadingDialog.LoadingDialogBuilder(adapter.context);
            loadingDialogBuilder.title("Already Downloaded");
            loadingDialogBuilder.titleColor(adapter.context.getResources().getColor(R.color.colorPrimary));
            loadingDialogBuilder.cancelable(false);
            loadingDialogBuilder.positiveText("OK");
            loadingDialogBuilder.onPositive(new LoadingDialog.DialogCallback() {
                @Override
                public void onAction(LoadingDialog dialog, DialogAction action) {
                    dialog.dismiss();
                }
            });
        } else if (unallocatedCount == 0) {
            loadingDialogBuilder = new LoadingDialog.LoadingDialogBuilder(adapter.context);
            loadingDialogBuilder.content(R.string.are_you_want_to_download);
            loadingDialogBuilder.titleColor(adapter.context.getResources().getColor(R.color.colorPrimary));
            loadingDialogBuilder.cancelable(false);
            loadingDialogBuilder.positiveTextRes(R.string.yes);
            loadingDialogBuilder.onPositive(new LoadingDialog.DialogCallback() {
                @Override
                public void onAction(LoadingDialog dialog, DialogAction action) {
                    // onPostExecute reads these adapter fields, not the parameters, so they must
                    // be set before the task runs.
                    adapter.batchNo = item.getBatchNo();
                    adapter.fromDate = item.getFromDate();
                    adapter.toDate = item.getToDate();
                    adapter.ward = item.getWard();
                    adapter.subDivision = item.getSubDivision();
                    adapter.totalConsumer = item.getTotalConsumer();
                    adapter.zone = item.getZoneName();
                    adapter.group = item.getGroupName();
                    adapter.mrc = item.getMrcName();
                    adapter.lot = item.getLotName();
                    String costType = "B";
                    String area = "";

                    // Uses the plain preference value here, unlike the encrypted adapter.empCode.
                    String empCode1 = PreferenceHelper.getPreference(adapter.context, "empcode");
                    int downloadedReaders = adapter.database.countDownloadedReaders(empCode1);
                    // Exactly one downloaded reader blocks the download with an alert. Zero, or
                    // two or more, proceed.
                    if (downloadedReaders == 1) {
                        if (adapter.readingNotDone.equals("0")) {
                            adapter.readingNotUploaded.equals("0");
                        }
                        DialogUtils.showErrorDialog(adapter.context, adapter.context.getResources().getString(R.string.already_downloaded), "Alert");
                    } else {
                        try {
                            adapter.empCodeEnc = new CryptoHelper().encrypt(PreferenceHelper.getPreference(adapter.context, "empcode"));
                            adapter.encodedSeid = new CryptoHelper().encrypt(PreferenceHelper.getPreference(adapter.context, "SEID"));
                            String mac = item.getMacAddress();
                            String billMonth = item.getBillMonth();
                            // Positions match DownloadTask's paramNames. fromDate goes under ZONE,
                            // toDate under WARD, ward under MRC, subDivision under LOT, "B" under
                            // TAG, the empty area under CONSUMERNO and "D" under DUTAG.
                            String[] parameters = {adapter.empCodeEnc, adapter.fromDate, adapter.toDate, adapter.ward, adapter.subDivision, costType, area, adapter.imei, mac, "D", billMonth, adapter.encodedSeid};
                            // Both values are saved before the connectivity check, so they are
                            // stored even when the device is offline.
                            PreferenceHelper.putPreference(adapter.context, "BILLMONTH", billMonth);
                            PreferenceHelper.putPreference(adapter.context, "BILLCAL", item.getBillCal());

                            if (adapter.networkChecker.isConnected()) {
                                LoadingDialog.LoadingDialogBuilder loadingDialogBuilder = new LoadingDialog.LoadingDialogBuilder(adapter.context);

                                loadingDialogBuilder.titleRes(R.string.app_name);
                                loadingDialogBuilder.content(R.string.downloading);
                                loadingDialogBuilder.progress(true, 0);
                                loadingDialogBuilder.autoDismiss(false);
                                loadingDialogBuilder.cancelable(false);
                                loadingDialogBuilder.widgetColorRes(R.color.colorPrimary);
                                // Assigned before execute because onPostExecute dismisses
                                // adapter.progressDialog. The dialog is created here but not
                                // shown.
                                adapter.progressDialog = loadingDialogBuilder.create();
                                // execute returns at once. The lines below run before the download
                                // finishes, so the card may be marked Downloaded ahead of any
                                // result.
                                adapter.new DownloadTask().execute(parameters);
                                PreferenceHelper.removePreference(adapter.context, "totalconsumer");

                                // The batch's total replaces the stored totalconsumer value, and
                                // onBindViewHolder reads it on the next bind.
                                PreferenceHelper.putPreference(adapter.context, "totalconsumer", adapter.totalConsumer);
                                // The card is recoloured only when the batch total is not "0" and
                                // both reading counts are "0". Otherwise it keeps its status until
                                // it is bound again.
                                if (!"0".equals(adapter.totalConsumer))
                                    if (adapter.readingNotDone.equals("0") && adapter.readingNotUploaded.equals("0")) {
                                        holder.colorImageView.setBackgroundColor(adapter.context.getResources().getColor(R.color.green_700));
                                        holder.statusText.setText("Downloaded");
                                        holder.statusText.setTextColor(adapter.context.getResources().getColor(R.color.green_700));
                                    }
                            } else {
                                DialogUtils.showErrorDialog(adapter.context, adapter.context.getResources().getString(R.string.no_internet_connection), "Alert");
                            }
                        } catch (Exception e) {
                            // Exceptions from encryption or preference access are printed and
                            // logged with the next upload id, worked out as in DownloadTask: a max
                            // of 41 gives 42. The row uses the adapter's appVersion and
                            // currentTimestamp from the last holder creation.
                            e.printStackTrace();
                            Number DeviceID = adapter.database.getMaxUploadId();
                            if (DeviceID == null) {
                                adapter.errorCount = 1;
                            } else {
                                int nextDeviceID = DeviceID.intValue() + 1;
                                adapter.errorCount = Integer.valueOf(nextDeviceID);
                            }
                            adapter.errorMessage = (e.toString());
                            String IsActive = "1";
                            int adapterId = 0;
                            String deviceModel = Build.MODEL;
                            String deviceManufacturer = Build.MANUFACTURER;
                            int androidVersion = android.os.Build.VERSION.SDK_INT;
                            DeviceInfoModel deviceInfoModel = new DeviceInfoModel(adapter.errorCount, adapter.empCode, adapter.imei, deviceModel, deviceManufacturer, androidVersion, adapter.appVersion, "Allocated Adapter", "Downloading Data", adapter.errorMessage, adapterId, adapter.currentTimestamp, IsActive);
                            adapter.database.saveUploadRecord(deviceInfoModel);
                        }
                    }
                }
            });
            // Cancelling only closes the dialog and leaves every adapter field unchanged.
            loadingDialogBuilder.negativeText(R.string.cancel);
            loadingDialogBuilder.onNegative(new LoadingDialog.DialogCallback() {
                @Override
                public void onAction(LoadingDialog dialog, DialogAction action) {
                    dialog.dismiss();
                }
            });
        } else {
            // A nonzero unallocated count shows the same OK-only dialog as a downloaded card.
            loadingDialogBuilder = new LoadingDialog.LoadingDialogBuilder(adapter.context);
            loadingDialogBuilder.title("Already Downloaded");
            loadingDialogBuilder.titleColor(adapter.context.getResources().getColor(R.color.colorPrimary));
            loadingDialogBuilder.cancelable(false);
            loadingDialogBuilder.positiveText("OK");
            loadingDialogBuilder.onPositive(new LoadingDialog.DialogCallback() {

                @Override
                public void onAction(LoadingDialog dialog, DialogAction action) {
                    dialog.dismiss();
                }
            });
        }
        // Every branch above assigns the builder, so a dialog is always created and shown.
        LoadingDialog dialog = loadingDialogBuilder.create();
        dialog.show();
    }

}
