/*
 * Shows allocated meter-reading batches as cards in a RecyclerView and runs the consumer download
 * for the batch a user picks. onBindViewHolder fills each card from its AllocatedReadingModel,
 * sets a status from the downloaded flag and three shared preference counts, and attaches a
 * CardClickListener. That listener copies the chosen batch into this adapter's public fields, sets
 * progressDialog and starts DownloadTask. doInBackground stores the service reply in responseXml;
 * onPostExecute then parses it with Gson, writes consumer, allocation and observation master rows
 * to ReadingRepository and dismisses progressDialog. The public fields are mutable state shared by
 * the adapter, the listener and the task, so the order in which they are set matters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.KeyGenerator;

public class AllocatedWorkAdapter extends RecyclerView.Adapter<AllocatedWorkAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The list the RecyclerView renders. replaceItems and clearItems change it in place, and the
     * constructor replaces this initializer with a fresh list, so it is never null after
     * construction.
     */
    public List<AllocatedReadingModel> items = new ArrayList<>();
    public ReadingRepository database;
    public SoapServiceClient webService;
    public LoadingDialog progressDialog;
    public Gson jsonParser;
    public NetworkChecker networkChecker;
    /**
     * Written by doInBackground and read by onPostExecute, which parses it as JSON with Gson. A
     * failed call leaves it empty.
     */
    public String responseXml = "";
    /**
     * Refreshed by every onCreateViewHolder call, not on bind or click. Failure records therefore
     * carry the time the last row view was created.
     */
    public String currentTimestamp = "";
    public String appVersion = "";
    /**
     * Holds the encrypted employee code from onCreateViewHolder, or the plain code if encryption
     * threw. CardClickListener passes it to countUnallocatedConsumers, and onPostExecute stores it
     * in ConsumerModel and AllocationModel rows.
     */
    public String empCode = "";
    public String errorMessage = "";
    public String imei;  // IMEI
    /**
     * Refreshed from preferences on every bind. CardClickListener compares readingNotDone and
     * readingNotUploaded with "0" when it decides whether to mark a card as downloaded.
     */
    public String readingNotDone = "", readingNotUploaded = "", totalConsumerPref = "";
    public String empCodeEnc = null;
    public String encodedSeid = "";
    public String empCodeEncrypted;
    /**
     * Id for the next DeviceInfoModel failure row: the max upload id plus 1, or 1 when there is
     * none.
     */
    public int errorCount;
    /**
     * Id for the next ConsumerModel, worked out again for each record in onPostExecute.
     */
    public int sequenceNo;
    /**
     * This field and the nine after it are copied from the clicked item by CardClickListener
     * before DownloadTask starts. onPostExecute reads batchNo for markReaderInfoComplete and the
     * rest for the AllocationModel row.
     */
    public int batchNo;
    public String fromDate;
    public String toDate;
    public String ward;
    public String subDivision;
    public String totalConsumer;
    public String zone;
    public String group;
    public String mrc;
    public String lot;
    public CryptoHelper cipher;

    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public byte[] randomBytes = new byte[16];

    /**
     * imei is kept for the download parameters and failure records. Every crypto object is built
     * inside one try block.
     */
    public AllocatedWorkAdapter(Context context, String imei, String macAddress) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.database = new ReadingRepository(context);
        this.items = new ArrayList<>();
        this.jsonParser = new Gson();
        this.networkChecker = new NetworkChecker(context);

        this.imei = imei;
        webService = new SoapServiceClient();

        // Initialize the AES KeyGenerator
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256); // AES 256-bit key
            keyGenerator.generateKey();

            // Generate 16 random bytes
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);

            // cipher is created last in the try, so any earlier exception leaves it null. Its
            // encrypt call in onCreateViewHolder then throws, the exception is caught there, and
            // empCode stays the plain preference value.
            cipher = new CryptoHelper();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * clearItems already notifies the view, so a replacement causes two notifications. A null
     * argument throws from addAll after the list has already been emptied.
     */
    public void replaceItems(List<AllocatedReadingModel> averageModels) {
        if (null != items) {
            clearItems();
            items.addAll(averageModels);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        if (null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * colours.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView buText, pcText, lotText, mrcText, totalConsumerText, fromDateText, toDateText, billMonthText, cutoffDateText;
        public CardView allocatedCard;
        public ImageView colorImageView;
        public TextView statusText;
        public ViewHolder(View itemView) {
            super(itemView);
            colorImageView = itemView.findViewById(R.id.colorImageView);
            buText = itemView.findViewById(R.id.buTextView);
            pcText = itemView.findViewById(R.id.pcTextView);
            lotText = itemView.findViewById(R.id.lotTextView);
            mrcText = itemView.findViewById(R.id.mrcTextView);
            totalConsumerText = itemView.findViewById(R.id.totalConsumerTextView);
            fromDateText = itemView.findViewById(R.id.fromdateTextView);
            toDateText = itemView.findViewById(R.id.toDateTextView);
            billMonthText = itemView.findViewById(R.id.billMonthTextView);
            cutoffDateText = itemView.findViewById(R.id.tv_cutoff_date);
            allocatedCard = itemView.findViewById(R.id.allocatedCardView);
            colorImageView = itemView.findViewById(R.id.colorImageView);
            statusText = itemView.findViewById(R.id.tv_allocated_work_status);
        }
    }

    /**
     * Each new holder also refreshes currentTimestamp, appVersion and the encrypted empCode. These
     * shared fields therefore reflect the most recent holder creation.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_allocated_work, parent, false);

        currentTimestamp = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss").format(new Date());

        appVersion = PreferenceHelper.getPreference(context, "appVersion");
        empCode = PreferenceHelper.getPreference(context, "empcode");
        try {
            // If encryption throws, the exception is only printed and empCode keeps the
            // unencrypted preference value.
            empCode = cipher.encrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String deviceAuthorizationStatus = PreferenceHelper.getPreference(context, "deviceAuthorization");
        String appStatus = PreferenceHelper.getPreference(context, "appIsLogged");

        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AllocatedReadingModel item = items.get(position);

        String zoneString = context.getResources().getString(R.string.zone);
        String zoneText = zoneString + " : " + item.getZoneName();
        String pcString = context.getResources().getString(R.string.group);
        String pc = pcString + " : " + item.getGroupName();
        String lotString = context.getResources().getString(R.string.lot);
        String lot = lotString + " : " + item.getLotName();
        String mrcString = context.getResources().getString(R.string.mrc);
        String mrc = mrcString + " : " + item.getMrcName();
        String totalConsumerString = context.getResources().getString(R.string.total_consumer);
        String totalConsumer = totalConsumerString + " : " + item.getTotalConsumer();
        String fromDate = item.getFromDateText();
        String toDate = item.getToDateText();
        String cutoffDate = item.getCutoffDate();
        // Parsing and re-stringing drops leading zeros: "07" is shown as "7". A non-numeric bill
        // month throws NumberFormatException, which this method does not catch.
        String billMonth = String.valueOf(Integer.parseInt(item.getBillMonth()));
        holder.buText.setText(zoneText);
        holder.pcText.setText(pc);
        holder.lotText.setText(lot);
        holder.mrcText.setText(mrc);
        holder.totalConsumerText.setText(totalConsumer);
        holder.fromDateText.setText(fromDate);
        holder.toDateText.setText(toDate);
        holder.billMonthText.setText(billMonth);
        holder.cutoffDateText.setText(cutoffDate);

        // These preferences are global rather than per item, so every downloaded card reaches the
        // same Submited or Downloaded result.
        readingNotDone = PreferenceHelper.getPreference(context, "readingnotdone");
        String carReadingsNS = readingNotDone;

        readingNotUploaded = PreferenceHelper.getPreference(context, "readingnotuploaded");
        String carUploadedNS = readingNotUploaded;
        totalConsumerPref = PreferenceHelper.getPreference(context, "totalconsumer");
        String badgeText = carReadingsNS + "   " + carUploadedNS;

        // A downloaded flag of 1 gives "Downloaded" in green. It becomes "Submited" in yellow only
        // when the totalconsumer, readingnotdone and readingnotuploaded preferences are all "0".
        // Any other flag gives "Pending" in red. CardClickListener branches on this exact text.
        if (item.getDownloadedStatus() == 1) {
            try {

                holder.colorImageView.setBackgroundColor(context.getResources().getColor(R.color.green_700));
                holder.statusText.setText("Downloaded");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.green_700));
                if (totalConsumerPref.equals("0") && readingNotDone.equals("0") && readingNotUploaded.equals("0")) {
                    holder.allocatedCard.setVisibility(View.VISIBLE);
                    holder.colorImageView.setBackgroundColor(context.getResources().getColor(R.color.yellow_700));
                    holder.statusText.setText("Submited");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.yellow_700));
                }
            } catch (Exception e) {
                // Any exception while colouring a downloaded card is shown as a toast instead of
                // breaking the bind.
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }

        } else {
            holder.colorImageView.setBackgroundColor(context.getResources().getColor(R.color.red_700));
            holder.statusText.setText("Pending");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.red_700));

        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The chained assignment leaves the raw preference value in empCodeEncrypted. That value
        // remains if encryption throws.
        String empCode1 = empCodeEncrypted = sharedPreferences.getString("empCode", null);
        try {
            CryptoHelper crypto = new CryptoHelper();

            empCodeEncrypted = crypto.encrypt(empCode1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is created on each bind and captures this holder and item, so a click
        // acts on the item last bound to the holder.
        holder.allocatedCard.setOnClickListener(new CardClickListener(this, holder, item));

    }



    /**
     * Receives the twelve strings CardClickListener builds, in the order of paramNames.
     */
    public class DownloadTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... args) {
            try {
                // The credentials are read from preferences and encrypted again on each run,
                // independently of the adapter's empCode field.
                String empCode = new CryptoHelper().encrypt(PreferenceHelper.getPreference(context, "empcode"));
                String password = new CryptoHelper().encrypt(PreferenceHelper.getPreference(context, "password"));

                // Names line up by index with args. For example, args[0], the encrypted employee
                // code, goes under EmpCode, and args[11], the encrypted SEID, goes under
                // SessionToken.
                String[] paramNames = {
                        "EmpCode", "ZONE", "WARD", "MRC", "LOT",
                        "TAG", "CONSUMERNO", "IMEI", "MAC", "DUTAG", "BILLMONTH", "SessionToken"
                };
                // Runs on the background thread and only stores the reply. Views and the database
                // are updated in onPostExecute.
                responseXml = webService.invokeServiceWithAuth("https://billing.example/webservice/mreading.asmx", "http://tempuri.org/", "DownloadConsumers", empCode, password, args, paramNames);
            } catch (Exception e) {
                // A failure is logged as a DeviceInfoModel row with id = max upload id + 1, or 1
                // on an empty table; for example, a max of 41 gives 42. responseXml is
                // cleared.
                responseXml = "";
                // The local empCode is scoped to the try block, so the failure record below uses
                // the adapter's empCode field.
                Number DeviceID = database.getMaxUploadId();
                if (DeviceID == null) {
                    errorCount = 1;
                } else {
                    int nextDeviceID = DeviceID.intValue() + 1;
                    errorCount = Integer.valueOf(nextDeviceID);
                }
                String IsActive = "1";
                int adapterId = 0;
                String deviceModel = Build.MODEL;
                String deviceManufacturer = Build.MANUFACTURER;
                int androidVersion = android.os.Build.VERSION.SDK_INT;
                // Each failure row is tagged with fixed source and action labels, an adapter id of
                // 0 and IsActive "1".
                DeviceInfoModel deviceInfoModel = new DeviceInfoModel(errorCount, empCode, imei, deviceModel, deviceManufacturer, androidVersion, appVersion, "Allocated Adapter", "Downloading Data", e.getMessage(), adapterId, currentTimestamp, IsActive);
                database.saveUploadRecord(deviceInfoModel);

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                String rdrId = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("RDRID", null);

                ConsumerRow coitDetails = jsonParser.fromJson(responseXml, ConsumerRow.class);
                for (SoapRecord record : coitDetails.getConsumers()) {
                    // A record whose consumer number is the literal text "null" is skipped with a
                    // toast. Later records are still processed.
                    if (!record.getConsumerNumber().equalsIgnoreCase("null")) {
                        // The max id is read again for each record. With a current max of 10 the
                        // record gets 11, and the next record sees the row just saved.
                        Number ConsumerId = database.getMaxConsumerId();

                        if (ConsumerId == null) {
                            sequenceNo = 1;
                        } else {
                            int nextConsumerId = ConsumerId.intValue() + 1;
                            sequenceNo = Integer.valueOf(nextConsumerId);
                        }
                        // A non-numeric field aborts the rest of the method. Rows already saved
                        // stay in the database.
                        int consumerId = Integer.parseInt(record.getConsumerId());
                        int rereadingstatus = Integer.parseInt(record.getRereadingStatus());
                        int categoryId = Integer.parseInt(record.getCategoryId());
                        int billMonth = Integer.parseInt(record.getBillMonth());

                        String existingString = String.valueOf(categoryId);
                        String newString = String.valueOf(billMonth);
                        notifyDataSetChanged();

                        int digits = Integer.parseInt(record.getDigits());
                        String latitude = record.getLatitude();
                        String longitude = record.getLongitude();
                        String address1 = record.getAddress();
                        String meterDigits = record.getMeterDigits();

                        // The address is overwritten for each record, so "flatno" ends up holding
                        // the last saved consumer's address.
                        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("flatno", address1);
                        editor.apply();

                        ConsumerModel consumerModel = new ConsumerModel(sequenceNo,
                                record.getConsumerNumber(),
                                record.getMeterNumber().trim(),
                                record.getMeterReading(),
                                empCode,
                                digits,
                                latitude,
                                meterDigits,
                                record.getConsumerName(),
                                record.getAccountNumber(),
                                record.getGroupNote(),
                                longitude,
                                record.getDue(),
                                record.getOldAccountNumber(),
                                record.getOverdue(),
                                rereadingstatus,
                                0,
                                categoryId,
                                record.getMaxRead(),
                                record.getMinRead(),
                                consumerId,
                                billMonth,
                                0,
                                0,
                                0,
                                0,
                                0,
                                0,
                                0,
                                record.getPrintId(),
                                record.getCircleName(),
                                record.getTariffId(),
                                record.getMeterType(),
                                record.getMigrationId(),
                                record.getMeterInspectorName(),
                                record.getBillType(),
                                record.getLotName(),
                                record.getMrName(),
                                record.getPhoneNo(),
                                record.getWardName()
                                );
                        database.saveConsumer(consumerModel);
                        // The same batchNo is marked complete once for each saved record.
                        database.markReaderInfoComplete(batchNo);

                        // The allocation row is written only while no employee info exists for
                        // empCode, so repeated records add it once.
                        if (database.getFirstEmployeeInfo(empCode) == null) {
                            //Employee Information Updating Status
                            AllocationModel allocationModel = new AllocationModel(empCode, fromDate, toDate, ward, subDivision, totalConsumer, "", "", zone, group, mrc, lot);
                            database.saveAllocationModel(allocationModel);
                        }

                    } else {
                        Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show();
                    }
                }

                // Observation masters are replaced in full: all are deleted, then each one in the
                // response is inserted, even when no consumer was saved.
                database.deleteDfmMasters();
                for (MeterObservationDto observationDto : coitDetails.getObservations()) {
                    int id = Integer.parseInt(observationDto.getId());
                    int tariffId = Integer.parseInt(observationDto.getTariffId());
                    int rank = Integer.parseInt(observationDto.getRank());
                    int disTypeId = Integer.parseInt(observationDto.getDisTypeId());

                    DfmMaster dfmMaster = new DfmMaster(id, tariffId, observationDto.getDescription(), disTypeId, rank);
                    database.saveDfmMaster(dfmMaster);
                }

                // progressDialog was set by CardClickListener before execute. It is dismissed only
                // on this success path.
                progressDialog.dismiss();

                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.download_completed), "Alert");

                // The reader id comes from the first reader info with status 1 and is decrypted
                // before it is stored. A missing row throws after the completion dialog has
                // already been shown.
                String readerId = database.getFirstReaderInfoByStatus(1).getReaderId();

                String decryptedReaderId = new CryptoHelper().decrypt(readerId);
                PreferenceHelper.putPreference(context, "downloadedReaderID", decryptedReaderId);

            } catch (Exception e) {
                DialogUtils.showExitDialog(context, e.toString() + " 1 st  error ", "Alert");
            }
        }
    }
}
