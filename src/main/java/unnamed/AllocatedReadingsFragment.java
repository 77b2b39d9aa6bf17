/*
 * Shows the meter readings allocated to the signed-in employee in a pull-to-refresh list. When the
 * network is up it downloads them from a SOAP web service, and it keeps them in a local reading
 * database. onCreateView creates the crypto helper before initViews, which reads device
 * identifiers and stored preferences, builds the views and calls loadReadings. loadReadings and
 * each swipe refresh start a FetchReadingsTask, whose background step stores the raw response in
 * responseXml. Its onPostExecute parses that text, rewrites the stored rows and reloads the list
 * from the database; a parse or storage failure is saved as an upload record with device details.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.KeyGenerator;

public class AllocatedReadingsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Context context;
    public LinearLayout errorLayout;
    public LoadingDialog progressDialog;
    public ReadingRepository readingDatabase;
    public String region;
    public String sectionCode;
    public String circleCode;
    public AllocatedWorkAdapter adapter;
    /**
     * Written by FetchReadingsTask.doInBackground and read by onPostExecute; when the service call
     * throws it keeps its previous value, which starts as the empty string, so the parse step then
     * fails and the catch branch records the error.
     */
    public String responseXml = "";

    /**
     * Collects every model built in onPostExecute; the list on screen is fed from
     * displayedReadings, which is reloaded from the database instead.
     */
    public List<AllocatedReadingModel> readings = new ArrayList<>();
    public List<AllocatedReadingModel> displayedReadings = new ArrayList<>();

    public SoapServiceClient soapClient;
    public Gson jsonParser;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set from the last response item, and only in the branch where the database held no rows for
     * the employee.
     */
    public String lastRdrid, lastDigit, lastAddress, lastSequence;
    /**
     * After initViews, empCode holds the encrypted employee code, and onPostExecute stores that
     * encrypted value in each saved model and upload record.
     */
    public String empCode = "",
            seid = "",
            appVersion = "",
            currentDateTime = "",
            deviceAuthorization = "",
            loggedFlag = "";

    public String errorMessage;
    /**
     * Local id for the next saved reading: one above the largest stored id, or 1 when the store is
     * empty.
     */
    public int sequenceNo;
    /**
     * Id for the next error upload record, derived the same way from the largest stored upload id.
     */
    public int pendingCount;
    public NetworkChecker connectivityHelper;
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public byte[] ivBytes = new byte[16];

    /**
     * Created in onCreateView just before initViews uses it; if creation fails it stays null, each
     * encrypt call then throws and is caught, and the value keeps its stored form.
     */
    public CryptoHelper encryptor;

    public AllocatedReadingsFragment() {

    }

    /**
     * region, sectionCode and circleCode are filled from the activity's IMEI, MAC address and
     * employee id getters, and region and sectionCode are also handed to the adapter.
     */
    public final void initViews(View view) {
        context = getActivity();
        MainActivity activity = (MainActivity) getActivity();
        region = activity.getImei();
        sectionCode = activity.getMacAddressValue();
        circleCode = activity.getEmployeeId();
        String reading = PreferenceHelper.getPreference(getActivity(), "readingnotdone");
        String reading_uploded = PreferenceHelper.getPreference(getActivity(), "readingnotuploaded");
        String bill_notdoune = PreferenceHelper.getPreference(getActivity(), "billNotDone");
        String bill_uploaded = PreferenceHelper.getPreference(getActivity(), "billNotuploaded");

        appVersion = PreferenceHelper.getPreference(context, "appVersion");
        empCode = PreferenceHelper.getPreference(context, "empcode");
        try {
            String encryptedEmpCode = encryptor.encrypt(empCode);
            empCode = encryptedEmpCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceAuthorization = PreferenceHelper.getPreference(context, "deviceAuthorization");
        loggedFlag = PreferenceHelper.getPreference(context, "appIsLogged");
        // The 12-hour pattern has no AM/PM marker, so a time of 14:05:09 is written as 02:05:09;
        // the time is captured once here, so each error record from this view carries this time,
        // not the time of the failure.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
        currentDateTime = sdf.format(new Date());
        readingDatabase = new ReadingRepository(context);
        jsonParser = new Gson();
        connectivityHelper = new NetworkChecker(context);
        soapClient = new SoapServiceClient();
        adapter = new AllocatedWorkAdapter(context, region, sectionCode);
        swipeRefresh = view.findViewById(R.id.allocateSwipeRefresher);
        swipeRefresh.setOnRefreshListener(this);
        errorLayout = view.findViewById(R.id.errorLinear);
        recyclerView = view.findViewById(R.id.allotedRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The device check takes priority: for deviceAuthorization "0" only the authorization
        // dialog is shown, and the logout dialog appears only when the device is authorized and
        // the logged flag is "0"; loadReadings runs in every case.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            // Device is not authorized
            ((MainActivity)context).showDeviceAuthorizationDialog();

        } else if (loggedFlag.equalsIgnoreCase("0")) {
            // User is not logged in
            ((MainActivity)getActivity()).showAdminLogoutDialog();
        }
        loadReadings();
    }

    /**
     * With a network it starts a download with the employee id, IMEI, MAC and encrypted SEID;
     * offline it stops the refresh spinner and shows the error layout if the store holds no
     * reading, or hides it and shows a no-internet alert when cached readings exist.
     */
    public final void loadReadings() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String empName = sharedPreferences.getString("empName", null);
        try {
            String encryptedEmpCode = new CryptoHelper().encrypt(empName);
            empName = encryptedEmpCode;

        } catch(Exception e){
            e.printStackTrace();
        }
        sharedPreferences.getString("RDRID", null);

            // SEID is re-read from preferences before each encryption, so repeated refreshes never
            // encrypt an already encrypted value.
            seid = PreferenceHelper.getPreference(getActivity(), "SEID");
            try {
                String encryptSeid = encryptor.encrypt(seid);
                seid = encryptSeid;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The four values sit in the same positions as the header names UserID, IMEI, MAC and
            // SessionToken built in doInBackground.
            String[] param = new String[]{circleCode, region, sectionCode, seid};
            if (connectivityHelper.isNetworkAvailable()) {
                FetchReadingsTask fetchReadings = new FetchReadingsTask();
                fetchReadings.execute(param);
            } else {
                AllocatedReadingModel allreading = readingDatabase.getFirstReaderInfo();
                swipeRefresh.setRefreshing(false);
                if (allreading == null) {
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                    DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.no_internet_connection), "Alert");
                }
            }

    }

    /**
     * A swipe re-runs the same path as the first load, including the offline check.
     */
    @Override
    public void onRefresh() {
        loadReadings();
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The secure flag is set on the activity's window, so it stays in force for the whole
        // activity, not only while this view is shown.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        View view = inflater.inflate(R.layout.fragment_allocated, container, false);
        // A failure anywhere in this block skips the remaining steps, including the creation of
        // encryptor.
        try{
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(ivBytes);
            encryptor =  new CryptoHelper();
        }catch (Exception e){
            e.printStackTrace();
        }
        initViews(view);
        return view;
    }

    /**
     * onPreExecute shows a non-cancelable loading dialog on the UI thread, doInBackground calls
     * the service, and onPostExecute applies the result; each exit path of onPostExecute dismisses
     * the dialog.
     */
    public class FetchReadingsTask extends AsyncTask<String, Void, Void> {
        public FetchReadingsTask() {
        }

        @Override
        public void onPreExecute() {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            builder.setMessage(R.string.loading);
            builder.setProgress(true, 0);
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setWidgetColor(R.color.colorPrimary);
            progressDialog = builder.show();
        }

        @Override
        public Void doInBackground(String... strings) {
            try {
                String empCode = PreferenceHelper.getPreference(context, "empcode");
                String encryptEmp = new CryptoHelper().encrypt(empCode);
                empCode = encryptEmp;
                String password = PreferenceHelper.getPreference(context, "password");
                String encryptPassword = new CryptoHelper().encrypt(password);
                password = encryptPassword;
                String[] header = new String[]{"UserID", "IMEI", "MAC", "SessionToken"};
                responseXml = soapClient.invokeServiceWithAuth("https://billing.example/webservice/mreading.asmx", "http://tempuri.org/", "AllocatedReadings", empCode, password,strings, header);
                progressDialog.dismiss();
            }
            catch (Exception e){
                e.printStackTrace();
                errorMessage = e.toString();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Void param) {
            // Once the view is gone, only the dialog is closed, and nothing is written to the
            // database or to views.
            if (getView() == null) {
                progressDialog.dismiss();
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            String empName = sharedPreferences.getString("empName", null);

            try {
                String encryptedEmpCode = new CryptoHelper().encrypt(empName);
                empName = encryptedEmpCode;

            } catch (Exception e) {
                e.printStackTrace();
            }
            sharedPreferences.getString("RDRID", null);
            try {
                // Although the field is named responseXml, its text is parsed with Gson as a JSON
                // array of AllocatedReadingResponse.
                AllocatedReadingResponse[] allReadings = jsonParser.fromJson(responseXml, AllocatedReadingResponse[].class);
                progressDialog.dismiss();
                AllocatedReadingResponse reading = null;
                // A first element whose meter number is "NULL" in any case marks an empty
                // allocation; an empty or missing array throws here and goes to the catch branch.
                if (!allReadings[0].getMeterNo().equalsIgnoreCase("NULL")) {
                    errorLayout.setVisibility(View.GONE);
                    // The branch depends on whether the store has rows for the plain employee code
                    // from preferences; if it has none, every stored reader row is deleted before
                    // the response is saved.
                    if (readingDatabase.getReaderInfosByEmp(PreferenceHelper.getPreference(context, "empcode")) == null) {
                        //have no previous data
                        readingDatabase.deleteReaderInfos();
                        for (AllocatedReadingResponse r : allReadings) {
                            reading = r;
                            // The id is computed after each previous save, so ids rise by one:
                            // with a stored maximum of 7, three responses get 8, 9 and 10.
                            Number currentSequence = readingDatabase.getLastReaderInfoId();
                            if (currentSequence == null) {
                                sequenceNo = 1;
                            }
                            else {
                                sequenceNo = currentSequence.intValue() + 1;
                            }

                            reading.getMeterNo();
                            // Each model is saved with status 0, an empty string after the past
                            // consumption, and the encrypted empCode field.
                            AllocatedReadingModel create_reading = new AllocatedReadingModel(sequenceNo, reading.getConsumerNo(), reading.getConsumerName(), reading.getMobileNo(),
                                    reading.getMeterNo(), reading.getTariff(), reading.getBuildingId(), reading.getMeterStatus(),reading.getPastReading(), empCode, 0,reading.getPastReadingDate(),
                                    reading.getPastConsumption(), "", reading.getRdrid(), reading.getMeterDigit(), reading.getSequenceId(), reading.getAddress(), reading.getCircleCode(), reading.getSectionCode(), reading.getRegionCode());
                            readings.add(create_reading);
                            readingDatabase.saveAllocatedReading(create_reading);
                            lastRdrid = reading.getRdrid();
                            lastDigit = reading.getMeterDigit();
                            lastAddress = reading.getAddress();
                            lastSequence = reading.getSequenceId();

                        }
                    }
                    else {
                        //already have some data
                        readingDatabase.deleteReaderInfosByStatus(0);
                        for (AllocatedReadingResponse r : allReadings) {
                            reading = r;
                            Number currentSequence = readingDatabase.getLastReaderInfoId();
                            if (currentSequence == null) {
                                sequenceNo = 1;
                            }
                            else {
                                sequenceNo = currentSequence.intValue() + 1;
                            }
                           AllocatedReadingModel create_reading = new AllocatedReadingModel(sequenceNo, reading.getConsumerNo(), reading.getConsumerName(), reading.getMobileNo(),
                                    reading.getMeterNo(), reading.getTariff(), reading.getBuildingId(), reading.getMeterStatus(),reading.getPastReading(), empCode, 0,reading.getPastReadingDate(),
                                    reading.getPastConsumption(), "", reading.getRdrid(), reading.getMeterDigit(), reading.getSequenceId(), reading.getAddress(), reading.getCircleCode(), reading.getSectionCode(), reading.getRegionCode());
                            readings.add(create_reading);
                            readingDatabase.saveAllocatedReading(create_reading);
                        }

                        // For each status-1 row, a freshly saved status-0 row with the same RDRID
                        // is removed, so the status-1 row is the only one kept for that RDRID.
                        for (AllocatedReadingModel item : readingDatabase.getReaderInfosByStatus(1)) {
                            readingDatabase.deleteReaderInfosByRdr(item.getRdrid(), 0);
                        }
                    }
                }
                else {
                    //Empty response
                    readingDatabase.deleteReaderInfosByStatus(0);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                // The list comes from the store, looked up by the employee name as encrypted
                // above, not from the parsed array.
                displayedReadings = readingDatabase.getReaderInfosByName(empName);
                adapter.replaceItems(displayedReadings);

                recyclerView.setAdapter(adapter);
                swipeRefresh.setRefreshing(false);

            } catch (Exception e) {
                progressDialog.dismiss();
                swipeRefresh.setRefreshing(false);
                errorMessage = e.toString();
                Number currentPendingCount = readingDatabase.getMaxUploadId();
                if (currentPendingCount == null) {
                    pendingCount = 1;
                } else {
                    pendingCount = currentPendingCount.intValue() + 1;
                }

                DeviceInfoModel deviceInfo = new DeviceInfoModel(pendingCount, empCode, region,
                        Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
                        "Allocated Fragment", "Downloading Data", errorMessage, 0, currentDateTime,"1");
                readingDatabase.saveUploadRecord(deviceInfo);
            }
        }
    }

    /**
     * Closes the database held by readingDatabase; a task that finishes after this sees a null
     * view and returns before touching the database.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        readingDatabase.closeRealm();
    }
}
