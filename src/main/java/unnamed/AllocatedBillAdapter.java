/*
 * Shows allocated bill-distribution work items in a RecyclerView and downloads the consumers for a
 * chosen item into the local repository. setBills fills the list, and onBindViewHolder colours
 * each card by its downloaded flag and by count labels kept in preferences, then attaches a
 * BillClickListener to the card. On confirmation, DownloadConfirmListener copies the item's zone,
 * ward, MRC, lot, names, total and allocation id into this adapter's public fields and starts
 * DownloadTask. Those fields must be set before the task's onPostExecute reads them. DownloadTask
 * calls the SOAP service off the UI thread and keeps the raw JSON in responseJson. Back on the UI
 * thread it parses that JSON into consumer, employee and reader records saved through
 * billDatabase.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

public class AllocatedBillAdapter extends RecyclerView.Adapter<AllocatedBillAdapter.BillViewHolder> {
    public SecureRandom secureRandom;
    public KeyGenerator keyGenerator;
    public LayoutInflater inflater;
    /**
     * Created in the constructor only when key generation succeeds; onCreateViewHolder decrypts
     * with it, while the other paths build their own CryptoHelper.
     */
    public CryptoHelper cryptoHelper;
    public Context context;
    /**
     * Sixteen bytes, filled with random data by the constructor's SecureRandom.
     */
    public byte[] randomBytes;
    /**
     * Assigned by DownloadConfirmListener when a download starts, and dismissed by
     * DownloadTask.onPostExecute on both its success and failure paths.
     */
    public LoadingDialog progressDialog;
    /**
     * Set by DownloadConfirmListener and again by DownloadTask.doInBackground from the encrypted
     * empcode preference; it becomes the first service value.
     */
    public String decryptedEmpCode = null;
    public String decryptedPassword = null;
    /**
     * Set on each bind from MyPrefsFile; it keeps the encrypted text when decryption fails.
     */
    public String storedEmpCode;

    /**
     * Decrypted SEID preference, set by DownloadConfirmListener and sent as the SessionToken
     * value.
     */
    public String seId = "";
    /**
     * Raw service reply written by doInBackground; it is reset to an empty string after any
     * failure there.
     */
    public String responseJson = "";

    /**
     * Preference labels billNotDone and billNotuploaded, reread on every bind and row creation,
     * and compared with "0" to choose the card status.
     */
    public  String notDoneLabel="";
    public  String notUploadedLabel="";

    /**
     * Employee code decrypted in onCreateViewHolder and stored in each AllocatedConsumer that
     * DownloadTask saves.
     */
    public String decodedEmpCode="";

    /**
     * The totalBill preference, which DownloadConfirmListener overwrites with the tapped item's
     * total before a download.
     */
    public String totalBillLabel="";
    /**
     * This field and the codes and names below are copied from the tapped item by
     * DownloadConfirmListener, then written into a new EmployeeRecord by DownloadTask.
     */
    public String zoneName;
    public String lotName;
    public String wardName;
    public String mrcName;
    public String totalBills;
    public int allocationId;
    public String zoneCode;
    public String wardCode;
    public String mrcCode;
    public String lotCode;
    /**
     * Allocation id of the tapped item, passed to markDownloadComplete once for every consumer
     * saved.
     */
    public int recordCount;

    public ReadingRepository billDatabase;
    public NetworkChecker networkChecker;
    /**
     * Backing list created once in the constructor; setBills and clearBills change its contents in
     * place.
     */
    public List<AllocatedBillDistributionModel> bills;
    public Gson jsonHelper;
    public SoapServiceClient soapClient;

    public AllocatedBillAdapter(Context context, String complete, String fromDate){
        new ArrayList<>();
        this.randomBytes=new byte[16];
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.billDatabase = new ReadingRepository(context);
        this.bills = new ArrayList<>();
        this.jsonHelper = new Gson();
        this.networkChecker = new NetworkChecker(context);
        this.soapClient = new SoapServiceClient();

        // A failure here is only printed, so the key fields and cryptoHelper can stay null.
        try{
            this.keyGenerator = KeyGenerator.getInstance("AES");
            this.keyGenerator.init(256);
            this.keyGenerator.generateKey();
            this.secureRandom = new SecureRandom();
            this.secureRandom.nextBytes(this.randomBytes);
            this.cryptoHelper = new CryptoHelper();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents by clearing first and then adding the new items. A null argument
     * throws from addAll after the list has already been emptied.
     */
    public void setBills(List<AllocatedBillDistributionModel> bills) {
        if (this.bills!=null) {
            clearBills();
            this.bills.addAll(bills);
            notifyDataSetChanged();
        }
    }

    public void clearBills() {
        if (this.bills!=null) {
            this.bills.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        AllocatedBillDistributionModel billModel = bills.get(position);
        String area = billModel.getZoneName();
        String plot = billModel.getWardName();
        String lot = billModel.getLotName();
        String mrc = billModel.getMrcName();
        String ec = billModel.getTotalCounts();
        String f_date = billModel.getFromDateValue();
        String t_date = billModel.getToDate();
        String billMonthOlnly = billModel.getBillMonthValue();

        // The month is parsed to an int and back, so "07" shows as "7" in billMonthTextView while
        // billMonthLabel keeps the raw text. A non-numeric month throws NumberFormatException out
        // of this bind.
        int month= Integer.parseInt(billModel.getBillMonthValue());
        String billMonthOnlyfinalValue = String.valueOf(month);

        holder.buTextView.setText(area);
        holder.pcTextView.setText(plot);
        holder.lotTextView.setText(lot);
        holder.mrcTextView.setText(mrc);
        holder.totalConsumerTextView.setText(ec);
        holder.fromDateTextView.setText(f_date);
        holder.toDateTextView.setText(t_date);
        holder.billMonthTextView.setText(billMonthOnlyfinalValue);
        holder.billMonthLabel.setText(billMonthOlnly);

        // The labels are reread on each bind, so the card follows counts saved elsewhere since the
        // last refresh.
        notDoneLabel= PreferenceHelper.getString(context, "billNotDone");
        notUploadedLabel=PreferenceHelper.getString(context, "billNotuploaded");
        totalBillLabel=PreferenceHelper.getString(context, "totalBill");

        String sample_editor_label=notDoneLabel+notUploadedLabel;

        // A downloaded flag of 1 gives a green card; any other value shows a red Pending card.
        if (billModel.getDownloadedStatusValue() == 1) {
            try {
                holder.colorView.setBackgroundColor(context.getResources().getColor(R.color.green_700));
                holder.workStatusTextView.setText(context.getResources().getString(R.string.downloaded));
                holder.workStatusTextView.setTextColor(context.getResources().getColor(R.color.green_700));

                // When the total, not-done and not-uploaded labels are all "0", the downloaded
                // card is recoloured yellow as Submited. An exception in this block is shown as a
                // toast instead of ending the bind.
                if (totalBillLabel.equals("0")&&notDoneLabel.equals("0")&&notUploadedLabel.equals("0")){
                    holder.allocatedCardView.setVisibility(View.VISIBLE);
                    holder.colorView.setBackgroundColor(context.getResources().getColor(R.color.yellow_700));
                    holder.workStatusTextView.setText("Submited");
                    holder.workStatusTextView.setTextColor(context.getResources().getColor(R.color.yellow_700));
                }
            } catch (Exception e) {
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        } else {
            holder.colorView.setBackgroundColor(context.getResources().getColor(R.color.red_700));
            holder.workStatusTextView.setText("Pending");
            holder.workStatusTextView.setTextColor(context.getResources().getColor(R.color.red_700));
        }

        SharedPreferences sharedPrefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String encryptedEmpFormPref = sharedPrefs.getString("empCode", null);
        storedEmpCode = encryptedEmpFormPref;
        String decryptedEmpCodeFormPref = null;
        try {
            decryptedEmpCodeFormPref = new CryptoHelper().decrypt(encryptedEmpFormPref);
            storedEmpCode = decryptedEmpCodeFormPref;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is attached on every bind, so a recycled holder always acts on the item
        // it currently shows.
        holder.allocatedCardView.setOnClickListener(new BillClickListener(this, billModel, holder));
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.row_allocated_bill, parent, false);
        // Creating a row view also refreshes the count labels and decodedEmpCode. When decryption
        // fails, decodedEmpCode keeps the encrypted empcode value.
        notDoneLabel= PreferenceHelper.getString(context, "billNotDone");
        notUploadedLabel=PreferenceHelper.getString(context, "billNotuploaded");

        String deviceAuth=PreferenceHelper.getString(context, "deviceAuthorization");
        String loginStatus=PreferenceHelper.getString(context, "appIsLogged");
        String encryptedEmp=PreferenceHelper.getString(context, "empcode");
        decodedEmpCode=encryptedEmp;

        String decryptedEmPlogin = null;
        try {
            decryptedEmPlogin = cryptoHelper.decrypt(encryptedEmp);
            decodedEmpCode=decryptedEmPlogin;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * Looks up the row's views once from row_allocated_bill, so binding does not search the layout
     * again.
     */
    public class BillViewHolder extends RecyclerView.ViewHolder {
        public TextView buTextView, pcTextView, lotTextView, mrcTextView, totalConsumerTextView, fromDateTextView, toDateTextView, billMonthTextView,billMonthLabel;
        public ImageView colorView;
        public CardView allocatedCardView;
        public TextView workStatusTextView;

        public BillViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorImageView);
            buTextView = itemView.findViewById(R.id.buTextView);
            pcTextView = itemView.findViewById(R.id.pcTextView);
            lotTextView = itemView.findViewById(R.id.lotTextView);
            mrcTextView = itemView.findViewById(R.id.mrcTextView);
            totalConsumerTextView = itemView.findViewById(R.id.totalConsumerTextView);
            fromDateTextView = itemView.findViewById(R.id.fromdateTextView);
            toDateTextView = itemView.findViewById(R.id.toDateTextView);
            billMonthTextView = itemView.findViewById(R.id.billMonthTextView);
            billMonthLabel = itemView.findViewById(R.id.tv_bill_month);
            allocatedCardView = itemView.findViewById(R.id.allocatedCardView);
            colorView = itemView.findViewById(R.id.colorImageView);
            workStatusTextView = itemView.findViewById(R.id.tv_allocated_work_status);
        }
    }

    // -------------------- DownloadTask -------------------- //
    public class DownloadTask extends AsyncTask<String, Void, Void> {

        public DownloadTask() {
        }

        /**
         * Runs off the UI thread. It decrypts the stored employee code and password, then calls
         * DownloadConsumersForBillDist with the eleven values from DownloadConfirmListener, paired
         * by position with the names in params.
         */
        @Override
        public Void doInBackground(String... values) {
            try {
                decryptedEmpCode = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "empcode"));
                decryptedPassword = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "password"));
                String[] params = {
                        "EmpCode", "ZONE", "WARD", "MRC", "LOT", "TAG",
                        "CONSUMERNO", "ALLOCID", "DUTAG", "BILLMONTH", "SessionToken"
                };
                responseJson = soapClient.invokeServiceWithAuth("https://service.example/webservice/mreading.asmx",
                        "http://tempuri.org/","DownloadConsumersForBillDist",
                        decryptedEmpCode, decryptedPassword, values, params);
            } catch (Exception e) {
                // After any failure the reply stays empty, so the parse in onPostExecute ends in
                // its catch branch, which dismisses the progress dialog and shows a toast.
                responseJson = "";
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // On the UI thread this parses responseJson into a BillResponse and saves every
            // consumer whose bill id is not the text "null". It then replaces the stored reader
            // records and saves the first reader id as RDRID.
            try {
                PreferenceHelper.remove(context, "billReaderID");
                BillResponse response = jsonHelper.fromJson(responseJson, BillResponse.class);
                for (ConsumerRecord request : response.getConsumers()) {
                    if (!request.getBillId().equalsIgnoreCase("null")) {
                        // Each consumer gets the next local id: 1 for an empty table, otherwise
                        // the current maximum plus one, so a maximum of 41 gives 42.
                        Number maxId = billDatabase.getMaxBillReadingId();
                        if (maxId == null) {
                            allocationId = 1;
                        } else {
                            allocationId = maxId.intValue() +                                          1;
                        }

                        String billid = request.getBillId();
                        String consumerno = request.getConsumerNo();

                        String billEmpCode = request.getEmpCode();
                        String rdr_id = request.getRdrId();
                        String consumer_name = request.getConsumerName();
                        String mtr_no = request.getMeterNo();
                        String finalcpg = request.getFinalCpg();
                        String oldpg = request.getOldPg();
                        String tag = request.getTag();
                        String duty_tag = request.getDutyTag();
                        String ocatid = request.getOcatId();
                        String time = request.getTime();
                        String reader = request.getReader();
                        notifyDataSetChanged();
                        // Saved with the user's decrypted employee code, the server's employee
                        // code and four zero arguments after ocatid. A non-numeric reader id
                        // throws here and abandons the rest of the loop.
                        AllocatedConsumer allocatedBill=new AllocatedConsumer(allocationId,billid,consumerno,decodedEmpCode,
                                billEmpCode,Integer.parseInt(rdr_id),consumer_name,mtr_no,finalcpg,oldpg,tag,duty_tag,ocatid,0,0,0,
                                0,time,reader);
                        billDatabase.saveAllocatedConsumer(allocatedBill);
                        billDatabase.markDownloadComplete(recordCount);
                        String empcode=PreferenceHelper.getString(context, "empcode");
                        // An EmployeeRecord with the tapped item's codes and names is saved only
                        // if none exists yet for the raw empcode preference value.
                        EmployeeRecord rec = billDatabase.getFirstEmployeeRecord(empcode);
                        if (rec==null){
                            EmployeeRecord record=new EmployeeRecord(empcode,zoneCode,wardCode,mrcCode,lotCode,totalBills,
                                    "","",zoneName,wardName,mrcName,lotName);
                            billDatabase.saveEmployeeRecord(record);
                        }
                        notifyDataSetChanged();
                    } else {
                        // Each record whose bill id is "null" raises its own no-data toast and is
                        // not saved.
                        Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                }
                // Sync logs are deleted before the readers from the reply are stored.
                billDatabase.deleteSyncLogs();
                for (ReaderRecord readRec : response.getReaders()) {
                    String readerId=readRec.getReaderId();
                    String readerName=readRec.getReaderName();
                    ReaderRecord readerRecord = new ReaderRecord(readerId,readerName);
                    billDatabase.saveReaderRecord(readerRecord);
                }
                progressDialog.dismiss();
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.download_completed), "Alert");
                // The reader stored as record 1 is read back after saving, and its id is written
                // to MyPrefsFile as RDRID.
                ReaderRecord rdr = billDatabase.getReaderRecord(1);
                String rdrId=rdr.getReaderId();
                SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("RDRID", rdrId + "");
                editor.apply();
            } catch (Exception e) {
                // Any failure dismisses the progress dialog and shows the exception message.
                // Consumers saved before the failure stay in the repository.
                String exception=" "+e.getMessage();
                progressDialog.dismiss();
                Toast.makeText(context, exception, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
