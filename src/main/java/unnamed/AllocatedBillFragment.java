/*
 * Shows the bills allocated to the signed-in employee for distribution. The bills are kept in a
 * local repository and refreshed from a remote service. onCreateView marks the window secure,
 * prepares crypto state and hands the inflated view to setupViews. setupViews reads identity
 * values from the host activity and stored preferences, builds the helpers and calls loadBills.
 * loadBills shows the stored bills at once and, when online, starts FetchBillsTask, whose
 * onPostExecute rewrites the stored records from the response and shows the list again; shared
 * fields carry the raw response between the task's steps.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

public class AllocatedBillFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public KeyGenerator keyGenerator;
    public CryptoHelper crypto;
    /**
     * Sixteen bytes, filled with random data once crypto setup in onCreateView gets that far.
     */
    public byte[] iv = new byte[16];
    public SecureRandom random;


    public ReadingRepository billDao;
    public Context context;
    public AllocatedBillAdapter billAdapter;
    public NetworkChecker networkChecker;
    public LinearLayout errorLayout;
    public RecyclerView billRecycler;
    public SwipeRefreshLayout swipeRefresher;
    public LoadingDialog progressDialog;
    public List<AllocatedBillDistributionModel> allocatedBills = new ArrayList<>();
    public List<AllocatedBillDistributionModel> bills = new ArrayList<>();
    public SoapServiceClient soapClient;
    public Gson jsonParser;
    /**
     * response holds the raw text of the last service call; doInBackground writes it,
     * onPostExecute parses it, and it keeps its previous value, initially empty, when a call
     * fails.
     */
    public String response = "", imei, macAddress, empId;
    /**
     * Id for the record being saved: one more than the largest stored id.
     */
    public int billCounter;
    /**
     * zoneName, wardName, mrcName and lotName are set only on the full-reload path, and end up
     * holding the names of the last record saved.
     */
    public String zoneName;
    public String wardName;
    public String mrcName;
    public String lotName;
    public String billNotDone = "", encryptedSeid = "" ;
    public String billNotUploaded="", deviceAuthorization="", appIsLogged="", encryptedEmpCode = "";

    public AllocatedBillFragment() {
        // Required empty public constructor
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // FLAG_SECURE makes the system treat the window's content as secure, keeping it out of
        // screenshots and non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_allocated_bill, container, false);
        // If any step here throws, crypto stays null; the error is only printed.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            random = new SecureRandom();
            random.nextBytes(iv);
            crypto = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupViews(view);
        return view;
    }

    /**
     * Must run after inflation because it looks up child views in the given view. It also casts
     * the host activity to MainActivity, so hosting this fragment in another activity fails with a
     * ClassCastException.
     */
    public final void setupViews(View view) {
        context = this.getActivity();
        imei = ((MainActivity) getActivity()).getImei();
        macAddress = ((MainActivity) getActivity()).getMacAddressValue();
        empId = ((MainActivity)getActivity()).getEmployeeId();

        billNotDone=PreferenceHelper.getValue(getActivity(),"billNotDone");
        billNotUploaded=PreferenceHelper.getValue(getActivity(),"billNotuploaded");
        deviceAuthorization=PreferenceHelper.getValue(context,"deviceAuthorization");
        appIsLogged=PreferenceHelper.getValue(context,"appIsLogged");
        // The stored code is already encrypted, as the download records and their lookups keep it.
        encryptedEmpCode=PreferenceHelper.getValue(context,"empcode");

        // A "0" device authorization flag takes precedence over the logged-in flag. Either dialog
        // is shown, but setup and loading still continue below.
        if(deviceAuthorization.equalsIgnoreCase("0")){
            ((MainActivity)context).showDeviceAuthorizationDialog();
        }else if(appIsLogged.equalsIgnoreCase("0")){
            ((MainActivity)getActivity()).showAdminLogoutDialog();
        }

        billDao = new ReadingRepository(context);
        jsonParser = new Gson();
        networkChecker = new NetworkChecker((context));
        soapClient = new SoapServiceClient();
        billAdapter = new AllocatedBillAdapter(context,imei,macAddress);
        swipeRefresher = view.findViewById(R.id.allocateBillSwipeRefresher);
        swipeRefresher.setOnRefreshListener(this);
        errorLayout = view.findViewById(R.id.errorLinear);
        billRecycler = view.findViewById(R.id.allotedBillRecyclerView);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // skips re-measuring.
        billRecycler.setHasFixedSize(true);
        billRecycler.setLayoutManager(new LinearLayoutManager(context));

        loadBills();
    }

    /**
     * Runs at setup and on every swipe refresh. It always shows what the repository holds for the
     * stored employee code, and when online it also starts a fetch that replaces that list once it
     * completes.
     */
    public final void loadBills() {
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        String empEncryptedName = prefs.getString("empName", null);
        try {
            // If encryption throws, encryptedSeid keeps its earlier value, initially the empty
            // string, and that value is still sent.
            encryptedSeid= new CryptoHelper().encrypt(PreferenceHelper.getValue(context,"SEID"));
            String encryptedEmpName = new CryptoHelper().encrypt(empEncryptedName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptedRDR = prefs.getString("RDRID", null);
        // The order matches the key names in doInBackground: empId goes as UserID, imei as IMEI,
        // macAddress as MAC and the encrypted SEID as SessionToken. Reordering either array
        // mislabels the values.
        final String[] params = new String[]{empId, imei, macAddress, encryptedSeid};


        // When online, the refresh spinner stays on until onPostExecute stops it. When offline, it
        // is stopped here, and the error layout shows only if the repository returns null for this
        // employee.
        if (networkChecker.isNetworkAvailable())
        {
            new FetchBillsTask().execute(params);

        } else if (billDao.getDownloadRecordsByEmp(PreferenceHelper.getValue(context,"empcode")) == null)
        {
            errorLayout.setVisibility(View.VISIBLE);
            swipeRefresher.setRefreshing(false);

        }
        else
        {
            errorLayout.setVisibility(View.GONE);
            swipeRefresher.setRefreshing(false);

        }

        // Runs in every branch, right after the task starts, so cached records appear while the
        // fetch is still running.
        bills = billDao.getDownloadsForEmp(PreferenceHelper.getValue(context,"empcode"));


        billAdapter.setBills(bills);

        billRecycler.setAdapter(billAdapter);



    }

    @Override
    public void onRefresh() {
        // A swipe repeats the whole load, including a new fetch when online.
        loadBills();
    }

    /**
     * Runs one fetch in three steps: a blocking dialog opens on the main thread, the service call
     * runs in the background, and the result is parsed and stored back on the main thread.
     */
    public class FetchBillsTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
            // The user cannot dismiss the dialog, so only onPostExecute closes it, either on
            // success or in its catch block.
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            builder.setContent(R.string.loading);
            builder.setProgress(true, 0);
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setWidgetColorRes(R.color.colorPrimary);
            progressDialog = builder.show();

        }


        @Override
        public Void doInBackground(String... params) {

            try {
                String[] key = {"UserID", "IMEI", "MAC","SessionToken"};
                // The employee code and the stored password are each encrypted and passed as the
                // call's credentials, separately from the params array.
                String passUserId = new CryptoHelper().encrypt(PreferenceHelper.getValue(context,"empcode"));
                String userId = new CryptoHelper().encrypt(PreferenceHelper.getValue(context,"password"));
                // Any exception is only printed and the method returns null, leaving response
                // unchanged for onPostExecute to parse.
                response = soapClient.invokeServiceWithAuth(
                        "https://billing.example/webservice/mreading.asmx",
                        "http://tempuri.org/",
                        "AllocatedBillToDist",
                        passUserId,
                        userId,
                        params,
                        key);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Void results) {
            SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

            String empEncryptedName = prefs.getString("empName", null);
            try {
                String encryptedEmpName = new CryptoHelper().encrypt(empEncryptedName);

            } catch (Exception e) {
                e.printStackTrace();
            }
            String encryptedRDR = prefs.getString("RDRID", null);
            try {
                // decode the response and parse it into an array of bill records
                BillResponse2[] billModel = jsonParser.fromJson(response, BillResponse2[].class);
                progressDialog.dismiss();

                // A first record whose consumer number reads "NULL", in any letter case, means
                // nothing is allocated; in that case only the status-0 rows are removed.
                if (!billModel[0].getConsumerNo().equalsIgnoreCase("NULL")) {
                    errorLayout.setVisibility(View.GONE);
                    // With no stored records for this employee, the whole download table is
                    // cleared and refilled. Otherwise rows with status 1 survive the refill.
                    if (billDao.getDownloadRecordsByEmp(PreferenceHelper.getValue(context,"empcode"))==null) {
                        billDao.deleteDownloads();
                        for (BillResponse2 billResponse : billModel)
                        {
                            // Each row is saved before the maximum is read again, which keeps ids
                            // unique. With a stored maximum of 7, three records get ids 8, 9 and
                            // 10; an empty table starts at 1.
                            Number currentMaximumId = billDao.getMaxDownloadId();

                            if (currentMaximumId == null)
                            {
                                billCounter = 1;
                            }
                            else
                            {
                                billCounter = currentMaximumId.intValue() + 1;
                            }

                            AllocatedBillDistributionModel model = new AllocatedBillDistributionModel(
                                    billCounter,
                                    billResponse.getBillNo(),
                                    encryptedEmpCode,
                                    billResponse.getZoneId(),
                                    billResponse.getZoneName(),
                                    billResponse.getWardId(),
                                    billResponse.getWardName(),
                                    billResponse.getMrcId(),
                                    billResponse.getMrcName(),
                                    billResponse.getLotId(),
                                    billResponse.getLotName(),
                                    billResponse.getConsumerNo(),
                                    billResponse.getConsumerName(),
                                    billResponse.getAddress(),
                                    billResponse.getBillAmount(),
                                    0,
                                    billResponse.getBillDate(),
                                    billResponse.getDueDate(),
                                    billResponse.getMeterNo());

                            allocatedBills.add(model);
                            billDao.saveDownload(model);
                            zoneName = billResponse.getZoneName();
                            wardName = billResponse.getWardName();
                            mrcName = billResponse.getMrcName();
                            lotName = billResponse.getLotName();

                        }

                    }
                    else {
                        // Only status-0 rows are replaced; rows with status 1 stay as they are.
                        billDao.deleteDownloadsByStatus(0);
                        for (BillResponse2 billResponse : billModel)
                        {
                            Number currentMaximumId = billDao.getMaxDownloadId();

                            if (currentMaximumId == null) {
                                billCounter = 1;
                            } else {
                                billCounter = currentMaximumId.intValue() + 1;
                            }

                            AllocatedBillDistributionModel model = new AllocatedBillDistributionModel(
                                    billCounter,
                                    billResponse.getBillNo(),
                                    encryptedEmpCode,
                                    billResponse.getZoneId(),
                                    billResponse.getZoneName(),
                                    billResponse.getWardId(),
                                    billResponse.getWardName(),
                                    billResponse.getMrcId(),
                                    billResponse.getMrcName(),
                                    billResponse.getLotId(),
                                    billResponse.getLotName(),
                                    billResponse.getConsumerNo(),
                                    billResponse.getConsumerName(),
                                    billResponse.getAddress(),
                                    billResponse.getBillAmount(),
                                    0,
                                    billResponse.getBillDate(),
                                    billResponse.getDueDate(),
                                    billResponse.getMeterNo());

                            allocatedBills.add(model);
                            billDao.saveDownload(model);
                        }

                        // This runs after all inserts, so the freshly saved rows are among those
                        // matched below.
                        List<AllocatedBillDistributionModel> downloadRecords = billDao.getDownloadsByStatus(1);
                        for (final AllocatedBillDistributionModel record : downloadRecords) {
                            // drop the status-0 copies of records that already have status 1
                            billDao.deleteDownloadsByRdr(record.getRdrId(),0);

                        }
                    }
                }
                else
                {
                    billDao.deleteDownloadsByStatus(0);
                }

                // The list is reloaded from the repository on every path that does not throw, so
                // it shows the stored state rather than the parsed response.
                bills = billDao.getDownloadsForEmp(encryptedEmpCode);

                billAdapter.setBills(bills);

                billRecycler.setAdapter(billAdapter);
                swipeRefresher.setRefreshing(false);




            } catch (Exception e) {
                // Changes made before the failing step stay in the repository, and the list keeps
                // the contents it already showed.
                e.printStackTrace();
                progressDialog.dismiss();
                swipeRefresher.setRefreshing(false);


            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the repository opened in setupViews; the next setupViews creates a new one.
        billDao.closeRealm();
    }
}
