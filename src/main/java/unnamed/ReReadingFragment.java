/*
 * Shows a swipe-refreshable list of pending re-reading consumers for the logged-in reader.
 * onCreateView decrypts the employee id and SEID from preferences and starts ReReadingTask when a
 * network is available; offline, it only chooses between the error view and the list from the
 * local repository. It then fills the adapter from the repository's pending re-readings and checks
 * the configured reading window, which sends the user back to MainActivity when the current time
 * falls outside it. ReReadingTask calls the remote service in the background, and onPostExecute
 * replaces the local status-0 re-readings with the returned records. onRefresh reruns the same
 * task, onResume recreates the repository and onDestroy calls closeRealm on it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.KeyGenerator;

public class ReReadingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public Context context;
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    /**
     * Filled with random bytes in onCreateView; nothing else in this class reads it.
     */
    public byte[] randomBytes = new byte[16];
    public CryptoHelper encryptor;
    public RecyclerView recyclerView;
    public ReadingAdapter readingAdapter;
    public LinearLayout errorLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The list the adapter shows; it is reassigned from the repository and cast to QueryResults
     * wherever it is refreshed.
     */
    public List<ConsumerModel> readings = new ArrayList<>();

    public SoapServiceClient webService;
    public Gson jsonParser;
    public NetworkChecker networkChecker;
    /**
     * Shared between the task's two phases: written on the background thread in doInBackground and
     * parsed on the main thread in onPostExecute.
     */
    public String response = "";
    public String employeeId;
    public LoadingDialog progressDialog;

    public ReadingRepository database;

    /**
     * The local id given to the record being saved, recomputed from the repository's maximum id
     * for each downloaded record.
     */
    public int readingCount;

    /**
     * startTime and endTime hold "HH:mm" strings from preferences, and the display fields hold the
     * same times as "hh:mm aa"; all stay "" until onCreateView sets them.
     */
    public String seid = "", deviceAuthorization = "", appLogged = "", startTime = "", displayStartTime = "", imei = "", macAddress = "";
    public String endTime = "", displayEndTime = "", currentTime = "", windowMessage = "Reading can be taken between", empCode;

    @Override
    public void onResume() {
        super.onResume();
        // A new repository replaces the one created in onCreateView each time the fragment
        // resumes, so onDestroy closes the latest one.
        database = new ReadingRepository(context);
        readingAdapter.setConsumers(readings);
        readingAdapter.notifyDataSetChanged();
    }

    /**
     * All three strings must be "HH:mm", and a malformed one throws DateTimeParseException out of
     * this method. Both bounds are exclusive, so a time exactly at start or end counts as outside.
     */
    public final void checkReadingWindow(String startTime, String endTime, String currentTime) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
        LocalTime start = LocalTime.parse(startTime, formatter);
        LocalTime end = LocalTime.parse(endTime, formatter);
        LocalTime current = LocalTime.parse(currentTime, formatter);

        // Check if current time is within the window
        boolean isInsideWindow;
        // Example: with start 22:00 and end 05:00, end is not after start, so the midnight branch
        // runs; 23:30 is after start and counts as inside, while 12:00 is neither and triggers the
        // alert. Equal start and end also take this branch, so every time except that exact minute
        // counts as inside.
        if (end.isAfter(start)) {
            // Interval on the same day (e.g., 12 PM to 6 PM)
            isInsideWindow = current.isAfter(start) && current.isBefore(end);
        } else {
            // Window spans midnight (e.g., 11 PM to 5 AM)
            isInsideWindow = current.isAfter(start) || current.isBefore(end);
        }

        if (!isInsideWindow) {
            showOutsideWindowAlert();
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. The message uses the display
     * times, which stay empty if parsing failed in onCreateView.
     */
    public final void showOutsideWindowAlert() {

        LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
        builder.title(R.string.alert);
        builder.titleColorRes(R.color.red_500);
        builder.content(windowMessage + " " + displayStartTime + " to " + displayEndTime);
        builder.contentColor(getResources().getColor(R.color.colorPrimary));
        builder.cancelable(false);
        builder.positiveText(R.string.ok);
        builder.onPositive(new LoadingDialog.DialogCallback(){
            @Override
            public void onClick(LoadingDialog dialog, DialogAction action) {

                // Returns to MainActivity with the device and employee extras and Tag "0", then
                // finishes the host activity so this screen is left.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("IMEINumber", imei);
                i.putExtra("MACAddress", macAddress);
                i.putExtra("employeeID", employeeId);
                i.putExtra("Tag", "0");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                getActivity().finish();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onRefresh() {
        // Uses the employeeId and seid decrypted in onCreateView, so a refresh sends the same
        // parameters as the first load.
        String[] strParam = {employeeId, seid};
        if (networkChecker.isConnected()) {
            new ReReadingFragment.ReReadingTask().execute(strParam);
        } else {
            DialogUtils.showErrorDialog(context,this.context.getResources().getString(R.string.no_internet_connection),"Alert");
            // Offline, the task never runs, so the spinner has to be stopped here.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The secure flag covers the whole host activity window, not just this fragment, and
        // nothing in this class clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.fragment_re_reading, container, false);

        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);

            // Used below to decrypt employeeId. If anything above throws, it stays null and that
            // later decryption fails inside its own try.
            encryptor = new CryptoHelper();
        } catch (Exception  e) {
            e.printStackTrace();
        }

        // Set only after the crypto setup, and everything below depends on it, including the
        // repository and the preference reads.
        context =getActivity();
        database = new ReadingRepository(context);

        MainActivity mainActivity = (MainActivity)getActivity();
        jsonParser = new Gson();
        networkChecker = new NetworkChecker(context);
        webService = new SoapServiceClient();

        errorLayout = view.findViewById(R.id.errorLinear);
        AppCompatImageView img = view.findViewById(R.id.errorImageView);
        TextView tv = view.findViewById(R.id.errorTextView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.reReadingSwipeRefresher);

        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        empCode = sharedPreferences.getString("empCode", null);
        try{
            // If decryption throws, the exception is printed and empCode keeps the stored value.
            empCode = new CryptoHelper().decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.reReadingRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        readingAdapter = new ReadingAdapter(context);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        deviceAuthorization = PreferenceHelper.getValue(context,"deviceAuthorization");
        appLogged = PreferenceHelper.getValue(context,"appIsLogged");
        PreferenceHelper.getValue(context, "appVersion");
        employeeId = PreferenceHelper.getValue(context, "empcode");

        // If this throws, employeeId keeps the value as read from preferences and seid stays "",
        // so the task runs with those values.
        try {
            employeeId = encryptor.decrypt(employeeId);
            seid = new CryptoHelper().decrypt(PreferenceHelper.getValue(context, "SEID"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] strParam = {employeeId, seid};

        // The device-authorization dialog takes precedence over the logout dialog, and neither one
        // stops the rest of the setup.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            ((MainActivity)context).showDeviceAuthorizationDialog();
        } else if (appLogged.equalsIgnoreCase("0")) {
            ((MainActivity)getActivity()).showAdminLogoutDialog();
        }

        if (networkChecker.isConnected()) {
            // The task's onPostExecute runs on the main thread only after this method returns, so
            // progressDialog is already assigned when the task checks it.
            new ReReadingFragment.ReReadingTask().execute(strParam);
            Context context = this.context;
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            builder.title(R.string.app_name);
            builder.contentRes(R.string.loading);
            builder.autoDismiss(false);
            builder.progress(true, 0);
            builder.cancelable(false);
            builder.widgetColorRes(R.color.colorPrimary);
            progressDialog = builder.show();
        } else {
            // Offline, only the presence of any stored consumer decides between the error view and
            // the list.
            ConsumerModel consumerModel = database.getFirstConsumerReading();
            if (consumerModel  == null) {
                this.errorLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                this.errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Runs whether or not the device is online, so stored pending re-readings appear
        // immediately and are replaced when the task finishes. The cast requires the repository to
        // return QueryResults.
        readings = database.getPendingRereadings();
        readingAdapter.replaceData((QueryResults<ConsumerModel>) readings);
        recyclerView.setAdapter(readingAdapter);

        imei = PreferenceHelper.getValue(context, "imei");
        macAddress = PreferenceHelper.getValue(context, "mac");
        startTime = PreferenceHelper.getValue(context, "STARTTIME");
        endTime = PreferenceHelper.getValue(context, "ENDTIME");

        Calendar calendar = Calendar.getInstance();

        // If either stored time fails to parse, the display times stay "" and the alert message
        // shows no times.
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
            Date start = inputFormat.parse(startTime);
            Date end = inputFormat.parse(endTime);
            displayStartTime = new SimpleDateFormat("hh:mm aa").format(start);
            displayEndTime = new SimpleDateFormat("hh:mm aa").format(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date currentDate = calendar.getTime();

        // Formatted as "HH:mm" so that it matches the format checkReadingWindow parses.
        currentTime = timeFormat.format(currentDate);

        // LocalTime needs API 26, so on older devices the window check is skipped and reading is
        // never blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkReadingWindow(startTime, endTime, currentTime);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        database.closeRealm();
    }

    /**
     * Takes employeeId and seid as parameters. The background phase only fills response; all
     * parsing and UI updates happen in onPostExecute.
     */
    public class ReReadingTask extends AsyncTask<String, Void, Void> {

        public ReReadingTask() {

        }

        @Override
        public Void doInBackground(String... params) {
            // Cleared first so that a response from an earlier run is never parsed again.
            response = "";

            try {
                CryptoHelper cryptoHelper = new CryptoHelper();
                // Credentials are re-read and decrypted from preferences on each run rather than
                // taken from the fragment's fields.
                String empId = PreferenceHelper.getValue(context, "empcode");
                empId = cryptoHelper.decrypt(empId);
                String passw = PreferenceHelper.getValue(context, "password");
                passw = cryptoHelper.decrypt(passw);
                String[] headers = {"READERID", "SessionToken"};
                // If the call throws, response stays "". Parsing
                // then fails and the catch branch shows the no-allocation dialog.
                response = webService.invokeServiceWithAuth("https://service.example/webservice/mreading.asmx", "http://tempuri.org/", "ReReadingCons", empId, passw, params, headers);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            try {
                ReadingRecord[] readingRecord = jsonParser.fromJson(response, ReadingRecord[].class);

                // A first record whose consumer number equals "Null" in any case means nothing is
                // allocated. An empty array throws here and falls into the catch branch.
                if (!readingRecord[0].getConsumerNo().equalsIgnoreCase("Null")) {
                    errorLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // Delete Previous Re readings

                    database.deleteRereadingsByStatus(0);

                    for (int i = 0; i < readingRecord.length; i++) {

                        // Example: with a maximum stored id of 41 the new record gets 42, and with
                        // an empty table it gets 1. The value is recomputed on each pass because
                        // the previous save changed the maximum.
                        Number maxReadingId = database.getMaxConsumerId();
                        if (maxReadingId == null) {
                            readingCount = 1;
                        } else {
                            readingCount = maxReadingId.intValue() + 1;
                        }

                        // These values arrive as strings. A non-numeric value throws
                        // NumberFormatException, the catch branch shows the no-allocation dialog,
                        // and records saved earlier in the loop remain stored.
                        int seq = Integer.parseInt(readingRecord[i].getSequence());
                        int tariff = Integer.parseInt(readingRecord[i].getTariff());
                        int dia = Integer.parseInt(readingRecord[i].getMeterDia());
                        int allocationId = Integer.parseInt(readingRecord[i].getAllocationId());
                        int category = Integer.parseInt(readingRecord[i].getCategory());

                        String lastReadDate = readingRecord[i].getLastReadDate();
                        String address = readingRecord[i].getAddress();
                        String meterLocation = readingRecord[i].getMeterLocation();

                        // The arguments are positional and must follow the ConsumerModel
                        // constructor's order exactly. The literal zeros and the single 1 are the
                        // same for every downloaded record, and employeeId comes from the
                        // fragment, not from the response.
                        ConsumerModel consumerReading = new ConsumerModel(readingCount, readingRecord[i].getConsumerNo(), readingRecord[i].getConsumerName().trim(), readingRecord[i].getBillingUnit(), employeeId, category, address, meterLocation, readingRecord[i].getMeterNo(), readingRecord[i].getConnectionType(), readingRecord[i].getAreaCode(), lastReadDate, readingRecord[i].getMeterStatus(), readingRecord[i].getLastReading(), readingRecord[i].getLastReadingStatus(), tariff, 0, dia, readingRecord[i].getMobileNo(), readingRecord[i].getSubDivision(), seq, allocationId, 0, 0, 0, 0, 0, 0, 1, readingRecord[i].getZone(), readingRecord[i].getWard(), readingRecord[i].getRoute(), readingRecord[i].getPropertyNo(), readingRecord[i].getMeterMake(), readingRecord[i].getMeterType(), readingRecord[i].getReReadingReason(), readingRecord[i].getAverageConsumption(), readingRecord[i].getBillMonth(), readingRecord[i].getBookNo(), readingRecord[i].getMeterSealNo());

                        database.saveConsumer(consumerReading);

                        // After each save, the repository's pending re-reading consumers are
                        // fetched again, and deleteAllocatedRereadings runs with each one's
                        // consumer number, allocation id and status 0.
                        List<ConsumerModel> unsyncedReReading = database.getPendingReReadingConsumers();

                        // Delete previous re readings
                        for (ConsumerModel delKey: unsyncedReReading) {
                            database.deleteAllocatedRereadings(delKey.getConsumerNo(), delKey.getAllocationId(), 0);
                        }

                        // The list and adapter are rebound on every pass, so the screen reflects
                        // the repository after the last record.
                        readings = database.getPendingRereadings();
                        readingAdapter.replaceData((QueryResults<ConsumerModel>) readings);
                        recyclerView.setAdapter(readingAdapter);
                    }

                } else {
                    // With no allocation, stale status-0 re-readings are still cleared before the
                    // error view is shown.
                    database.deleteRereadingsByStatus(0);
                    Context context = ReReadingFragment.this.context;
                    String no_re_reading_cons = context.getResources().getString(R.string.no_rereading_allocated);
                    DialogUtils.showErrorDialog(context, no_re_reading_cons, "Alert");
                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Both non-exception branches stop the spinner and dismiss the progress dialog
                // here.
                swipeRefreshLayout.setRefreshing(false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            } catch (Exception e) {
                // On any parsing or storage failure, the no-allocation dialog is shown and the
                // progress dialog is dismissed. The visibility of the error view and the list is
                // left as it was.
                Context context = ReReadingFragment.this.context;
                String no_re_reading_cons = context.getResources().getString(R.string.no_rereading_allocated);
                DialogUtils.showErrorDialog(context, no_re_reading_cons, "Alert");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

        }

    }

}
