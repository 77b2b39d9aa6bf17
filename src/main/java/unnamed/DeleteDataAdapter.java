/*
 * RecyclerView adapter for rows of allocation data, each with reading counts and two delete
 * buttons. onCreateViewHolder sets up the database helper, the encrypted employee id and the
 * not-uploaded count, and onBindViewHolder uses them to show counts from the database and to wire
 * the buttons. Delete all asks for confirmation and removes the employee's data only when the
 * not-uploaded count is "0"; the delete-uploaded button gets a DeleteReadingClickListener. The
 * constructor only prepares the crypto helpers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

public class DeleteDataAdapter extends RecyclerView.Adapter<DeleteDataAdapter.DeleteDataViewHolder> {
    public Context context;

    public DatabaseHelper dbHelper;
    public List<AllocationModel> items;
    public LayoutInflater inflater;
    public DataReadingModel readingSource;
    /**
     * Set in onCreateViewHolder from the "readingnotuploaded" preference; delete all goes ahead
     * only when it is exactly "0".
     */
    public String notUploadedCount = "";
    public String readerId = "";
    /**
     * After onCreateViewHolder, holds the encrypted "empcode" preference, or the plain value if
     * encryption threw; every database count and delete in this adapter uses this form.
     */
    public String employeeId = "";
    public int employeeCode;
    public String deviceAuthorization="";
    public String appLogged = "";
    public CryptoUtil crypto;
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public byte[] iv = new byte[16];


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Starts with an empty list, so getItemCount, clearItems and replaceItems never see null
     * items. Any exception while setting up the key generator, the random IV or CryptoUtil is only
     * printed, and the fields after the failing step stay unset.
     */
    public DeleteDataAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);

        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            crypto = new CryptoUtil();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The dialog callbacks below reach the database helper and context through these static
     * accessors.
     */
    public static DatabaseHelper getDatabaseHelper(DeleteDataAdapter adapter) {
        return adapter.dbHelper;
    }

    public static Context getContext(DeleteDataAdapter adapter) {
        return adapter.context;
    }

    public static DataReadingModel getReadingSource(DeleteDataAdapter adapter) {
        return adapter.readingSource;
    }

    /**
     * Clears the list, adds the new rows and notifies again. The argument must not be null,
     * because addAll would throw.
     */
    public void replaceItems(List<AllocationModel> items) {
        if (this.items != null) {
            this.clearItems();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Reads both counts from the database on every bind, so they reflect the current tables. Any
     * exception, including NumberFormatException when a count is not numeric, is printed, and the
     * holder is left only partly bound.
     */
    @Override
    public void onBindViewHolder(DeleteDataViewHolder holder, int position) {
        try {
            AllocationModel item = items.get(position);
            readingSource = dbHelper.getFirstLocationReading();
            // The round trip through Integer.valueOf keeps only a valid integer, so "07" becomes
            // "7".
            String countProceed = String.valueOf(Integer.valueOf(dbHelper.countReadingsNotReread(1, employeeId)));
            int totalUploadedData = Integer.valueOf(dbHelper.countUploadedLocationReadings(1, employeeId));
            String totalCount = String.valueOf(totalUploadedData);
            String bu = item.getBu();
            String pc = item.getPc();
            String mrc = item.getMrc();
            String lot = item.getLot();
            String total_counts = item.getTotalCounts();
            holder.buText.setText(bu);
            holder.pcText.setText(pc);
            holder.mrcText.setText(mrc);
            holder.lotText.setText(lot);
            holder.totalText.setText(total_counts);
            holder.proceedText.setText(" " + countProceed);
            holder.uploadedText.setText(" " + totalCount);


            holder.deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(DeleteDataAdapter.getContext(DeleteDataAdapter.this));
                    builder.setMessage(R.string.are_you_sure_you_want_to_delete);
                    builder.setColor(DeleteDataAdapter.getContext(DeleteDataAdapter.this).getResources().getColor(R.color.colorPrimary));
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yes);
                    builder.setPositiveCallback(new LoadingDialog.DialogCallback() {
                        @Override
                        public void onAction(LoadingDialog dialog, DialogAction action) {
                            // Compares with the count stored when the holder was created, not a
                            // fresh query; with 3 pending readings it is "3", so the delete is
                            // refused and the wait message is shown.
                            if (notUploadedCount.equals("0")) {
                                try {
                                    // Deletes the employee's data, then the reader info records,
                                    // both keyed by the encrypted employee id, and then empties
                                    // the list. A failure in either delete is printed, and the
                                    // success dialog and the clearing are skipped.
                                    DeleteDataAdapter.getDatabaseHelper(DeleteDataAdapter.this).deleteEmployeeData(employeeId);
                                    DeleteDataAdapter.getDatabaseHelper(DeleteDataAdapter.this).deleteReaderInfosByEmp(employeeId);
                                    DialogUtils.showErrorDialog(DeleteDataAdapter.getContext(DeleteDataAdapter.this), DeleteDataAdapter.getContext(DeleteDataAdapter.this).getResources().getString(R.string.data_deleted_successfully), "Alert");
                                    DeleteDataAdapter.this.clearItems();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                DialogUtils.showErrorDialog(DeleteDataAdapter.getContext(DeleteDataAdapter.this), DeleteDataAdapter.getContext(DeleteDataAdapter.this).getResources().getString(R.string.reading_not_uploaded_wait), "Alert");
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.cancel);
                    builder.setNegativeCallback(new LoadingDialog.DialogCallback() {
                        @Override
                        public void onAction(LoadingDialog dialog, DialogAction action) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            // The listener receives the adapter, the parsed uploaded count, this holder and both
            // display strings, so it works on the values shown in this row.
            DeleteReadingClickListener deleteClickListener = new DeleteReadingClickListener(this, totalUploadedData, holder, totalCount, countProceed);
            holder.deleteUploadedButton.setOnClickListener(deleteClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each holder creation also refreshes the state onBindViewHolder uses: a new DatabaseHelper,
     * the encrypted reader and employee ids, and the not-uploaded count. RecyclerView creates a
     * holder before binding it, so this state is ready before any bind.
     */
    @Override
    public DeleteDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_delete_data, parent, false);
        dbHelper = new DatabaseHelper(context);
        readerId = PreferenceHelper.getPreference(context, "downloadedReaderID");
        try {
            readerId = new CryptoUtil().encrypt(readerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        employeeId = PreferenceHelper.getPreference(context, "empcode");


        try {
            employeeId = crypto.encrypt(employeeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceAuthorization = PreferenceHelper.getPreference(context,"deviceAuthorization");
        appLogged = PreferenceHelper.getPreference(context, "appIsLogged");
        // The count is saved as a string preference and read back, so notUploadedCount becomes "0"
        // when the query returns 0.
        employeeCode = Integer.valueOf(dbHelper.countUploadedLocationReadings(0, employeeId));
        PreferenceHelper.setPreference(context, "readingnotuploaded", String.valueOf(employeeCode));
        notUploadedCount = PreferenceHelper.getPreference(context, "readingnotuploaded");
        // The device check comes first: the logout dialog shows only when "deviceAuthorization" is
        // not "0" and "appIsLogged" is "0". The context must be a MainActivity, or the cast
        // throws.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            ((MainActivity) context).showDeviceAuthorizationDialog();
        }else if (appLogged.equalsIgnoreCase("0")) {
            ((MainActivity) context).showAdminLogoutDialog();
        }




        return new DeleteDataViewHolder(itemView);
    }

    /**
     * Holds the nine views looked up once from row_delete_data, so binding does not search the
     * layout again.
     */
    public class DeleteDataViewHolder extends RecyclerView.ViewHolder {
        public TextView buText;
        public TextView pcText;
        public TextView mrcText;
        public TextView lotText;
        public TextView totalText;
        public TextView proceedText;
        public TextView uploadedText;
        public Button deleteAllButton;
        public Button deleteUploadedButton;

        public DeleteDataViewHolder(View itemView) {
            super(itemView);
            buText = itemView.findViewById(R.id.buTextView);
            pcText = itemView.findViewById(R.id.pcTextView);
            mrcText = itemView.findViewById(R.id.mrcTextView);
            lotText = itemView.findViewById(R.id.lotTextView);
            totalText = itemView.findViewById(R.id.totalTextView);
            proceedText = itemView.findViewById(R.id.proceedTextView);
            uploadedText = itemView.findViewById(R.id.uploadedTextView);
            deleteAllButton = itemView.findViewById(R.id.deleteAllDataButton);
            deleteUploadedButton = itemView.findViewById(R.id.deleteUploadedDataButton);
        }
    }
}
