/*
 * Downloads three master-data lists (meter observations, meter statuses and tariffs) from a SOAP
 * web service and replaces the matching local tables with them. The download button checks
 * connectivity, decrypts the stored SEID and employee code, and starts a chain of AsyncTasks. Each
 * task calls the service in the background, parses the JSON reply on the UI thread, rewrites its
 * table and then starts the next task. A modal loading dialog stays up for the whole chain and is
 * dismissed when the tariff step ends or a step fails. Failures are saved as upload records whose
 * id is one above the current maximum.
 */
package elink.mjp.water.meterreading.masterdata;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.KeyGenerator;

import unnamed.CryptoHelper;
import unnamed.DeviceInfoModel;
import unnamed.DfmMaster;
import unnamed.DialogUtils;
import unnamed.DownloadTarifData;
import unnamed.LoadingDialog;
import unnamed.MeterObservationDto;
import unnamed.MeterStatus;
import unnamed.MeterStatusDto;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SoapServiceClient;
import unnamed.TariffDto;

/**
 * The activity is its own click listener. The inner tasks read and write its fields, such as the
 * response strings, progressDialog, seid and empCode.
 */
public class ActivityDownloadMaster extends AppCompatActivity implements View.OnClickListener {
    LoadingDialog progressDialog;

    ReadingRepository dbHelper;
    private SoapServiceClient soapClient;
    Gson jsonConverter;
    private Context context;
    /**
     * Each response string is written by a task's doInBackground and read by the same task's
     * onPostExecute. If the service call throws, the field keeps whatever value it held before.
     */
    String meterObservationsResponse = "", meterStatusResponse = "", tariffResponse = "";
    NetworkChecker networkChecker;
    Button downloadButton;
    ImageView backImage;
    String employeeId = "";
    String imeiNumber = "";
    String appVersion = "";
    String timestamp = "";
    /**
     * Holds the id for the next failure record, set to the highest stored upload id plus one.
     */
    int retryCount;
    String empCode = null;
    String seid = "";


    @Override
    public void onClick(View pView) {
        // Only the download button and the back image are routed here, because initViews registers
        // this listener on just those two views.
        switch (pView.getId()) {

            case R.id.btn_master_download:
                startDownload();
                break;
            case R.id.iv_back:
                openMainActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots of this screen and hides its content from non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_download_master);
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);

            // initViews uses cryptoHelper to decrypt the employee code. If anything in this try
            // block throws first, cryptoHelper stays null, and the decrypt call in initViews
            // throws and is caught there.
            cryptoHelper = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
    }

    byte[] randomBytes = new byte[16];
    SecureRandom secureRandom;
    KeyGenerator keyGenerator;
    CryptoHelper cryptoHelper;

    private void initViews() {
        // Both views must be looked up and given listeners before the user can tap them, so this
        // runs from onCreate.
        downloadButton = (Button) findViewById(R.id.btn_master_download);
        downloadButton.setOnClickListener(this);

        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        context = this;

        dbHelper = new ReadingRepository(this);
        jsonConverter = new Gson();
        networkChecker = new NetworkChecker(context);
        soapClient = new SoapServiceClient();

        // The pattern uses a 12-hour clock with no AM/PM marker. The timestamp is taken once, when
        // the screen opens, so every failure record from this screen carries that same time.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
        timestamp = sdf.format(new Date());

        // The stored employee code is encrypted and is decrypted in place. A failed decrypt leaves
        // the encrypted text in the field.
        employeeId = PreferenceHelper.getPreference(this, "empcode");
        try {
            employeeId = cryptoHelper.decrypt(employeeId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        imeiNumber = PreferenceHelper.getPreference(this, "imei");
        appVersion = PreferenceHelper.getPreference(context, "appVersion");

        // The intent extras are read last, so they replace the IMEI and employee id taken from
        // preferences. A missing extra makes the field null.
        Intent intent = getIntent();
        imeiNumber = intent.getStringExtra("IMEINumber");
        employeeId = intent.getStringExtra("employeeID");


    }

    private void openMainActivity() {
        // Passes the IMEI and employee id back to MainActivity so it can start with the same
        // identity. Finishing this activity removes it from the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("IMEINumber", imeiNumber);
        intent.putExtra("employeeID", employeeId);
        intent.putExtra("Tag","0");
        startActivity(intent);
        finish();
    }

    private void startDownload() {
        if (networkChecker.isConnected()) {
            try {
               // Each decrypt uses a fresh CryptoHelper. If either decrypt throws, the remaining
               // value stays as it was before, and the task still starts with it.
               seid = new CryptoHelper().decrypt(PreferenceHelper.getPreference(this, "SEID"));
                empCode = new CryptoHelper().decrypt(PreferenceHelper.getPreference(this, "empcode"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The downloads run in sequence: observations, then meter status, then tariffs.
            new DownloadMeterObservationsTask().execute(empCode, seid);


            // The dialog is built after the task has started. This still works because
            // onPostExecute runs on the UI thread only after this click handler returns, so
            // progressDialog is already assigned when a task dismisses it.
            LoadingDialog.LoadingDialogBuilder loadingDialogBuilder =
                    new LoadingDialog.LoadingDialogBuilder(this);
            loadingDialogBuilder.setTitle(R.string.app_name);
            loadingDialogBuilder.setMessage(R.string.loading);
            loadingDialogBuilder.setIndeterminate(true, 0);
            loadingDialogBuilder.setCancelable(false);
            loadingDialogBuilder.setShowNavigation(false);
            loadingDialogBuilder.setColor(R.color.colorPrimary);
            progressDialog = loadingDialogBuilder.build();

        } else {
            // When there is no connection, no task starts and no dialog is built.
            DialogUtils.showErrorDialog(context, getResources().getString(R.string.no_internet_connection), "Alert");
        }
    }

    /**
     * First link in the chain. It fills the DFM master table and then starts
     * DownloadMeterStatusTask.
     */
    public class DownloadMeterObservationsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {

                // The service call is signed with the decrypted stored employee code and password.
                // The values in params are sent under these names, in the same order.
                String[] funparams = {"EmpCode", "SessionToken"};

                String encryptedEmpCode = PreferenceHelper.getPreference(context, "empcode");
                String decryptedEmpCode = new CryptoHelper().decrypt(encryptedEmpCode);
                String encryptedPassword = PreferenceHelper.getPreference(context, "password");
                String decryptedPassword = new CryptoHelper().decrypt(encryptedPassword);


            // Any exception here is swallowed. A failure shows up only later, when onPostExecute
            // parses the response field.
            meterObservationsResponse = soapClient.invokeServiceWithAuth("https://service.example/webservice/mreading.asmx", "http://tempuri.org/", "MeterObservations",
                        decryptedEmpCode, decryptedPassword, params, funparams);
            } catch (Exception e) {

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            MeterObservationDto[] meterObservationModel;


            try {
                // A reply that does not parse to an array, or that parses to null, makes the
                // length check throw and takes the catch path.
                meterObservationModel = jsonConverter.fromJson(meterObservationsResponse, MeterObservationDto[].class);
                // The old rows are cleared only when the reply has at least one entry, so an empty
                // list keeps the existing table.
                if (meterObservationModel.length > 0) {
                    dbHelper.deleteDfmMasters();

                    for (MeterObservationDto dto : meterObservationModel) {

                        // The ids arrive as strings. A non-numeric value throws
                        // NumberFormatException, which stops the save partway, after the old rows
                        // have been deleted, and takes the catch path.
                        int dfmid = Integer.parseInt(dto.getDfmId());
                        int seqNo = Integer.parseInt(dto.getSeqNo());
                        int statusId = Integer.parseInt(dto.getStatusId());
                        int cycle = Integer.parseInt(dto.getCycle());
                        DfmMaster master = new DfmMaster(dfmid, seqNo, dto.getName(), cycle, statusId);
                        dbHelper.saveDfmMaster(master);
                    }
                }
                try {
                    seid = new CryptoHelper().decrypt(PreferenceHelper.getPreference(context, "SEID"));
                    empCode = new CryptoHelper().decrypt(PreferenceHelper.getPreference(context, "empcode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Starts the next step only after this table has been saved. A failure in this
                // step therefore stops the whole chain.
                new DownloadMeterStatusTask().execute(empCode, seid);


            } catch (Exception e) {
                // Closes the loading dialog because no later task will run to dismiss it.
                progressDialog.dismiss();
                Number maxUploadId = dbHelper.getMaxUploadId();
                // The first failure ever recorded gets id 1. If the highest stored id is 7, this
                // record gets 8.
                if (maxUploadId == null) {
                    retryCount = 1;
                } else {
                    retryCount = maxUploadId.intValue() + 1;
                }
                DeviceInfoModel infoModel = new DeviceInfoModel(retryCount, employeeId, imeiNumber, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "LoginActivity", "downloadMeterObservations", e.toString(), 0, timestamp, "1");
                dbHelper.saveUploadRecord(infoModel);
                // Of the three steps, only this one shows the user an error dialog when it fails.
                DialogUtils.showErrorDialog(context, "Master data download failed", "Alert");
            }



        }


    }

    /**
     * Second link in the chain. It rewrites the meter status table and then starts
     * DownloadTariffTask.
     */
    public class DownloadMeterStatusTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {

                String[] funparams = {"EmpCode", "SessionToken"};

                String encryptedEmpCode = PreferenceHelper.getPreference(context, "empcode");
                String decryptedEmpCode = new CryptoHelper().decrypt(encryptedEmpCode);
                String encryptedPassword = PreferenceHelper.getPreference(context, "password");
                String decryptedPassword = new CryptoHelper().decrypt(encryptedPassword);


            meterStatusResponse = soapClient.invokeServiceWithAuth("https://service.example/webservice/mreading.asmx", "http://tempuri.org/", "MeterStatus",
                        decryptedEmpCode, decryptedPassword, params, funparams);
            } catch (Exception e) {

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            MeterStatusDto[] meterStatusModel;

            try {
                meterStatusModel = jsonConverter.fromJson(meterStatusResponse, MeterStatusDto[].class);
                if (meterStatusModel.length > 0) {


                    // As in the observation step, the old rows are deleted only when the reply is
                    // non-empty.
                    dbHelper.deleteMeterStatuses();

                    for (MeterStatusDto dto : meterStatusModel) {
                        // The second field is the code without its first two characters, so a code
                        // of "MS05" gives "05". A code shorter than two characters throws and
                        // takes the catch path, with the table already cleared.
                        MeterStatus meterStatus = new MeterStatus(
                                dto.getId(),
                                dto.getCode().substring(2),
                                dto.getCode(),
                                dto.getDescription(),
                                dto.getType(),
                                dto.getCategory(),
                                dto.getFlag(),
                                dto.getRemarks(),
                                dto.getSort(),
                                dto.getActive());
                        dbHelper.saveMeterStatus(meterStatus);
                    }
                }
                try {
                    seid = new CryptoHelper().decrypt(PreferenceHelper.getPreference(context, "SEID"));
                    empCode = new CryptoHelper().decrypt(PreferenceHelper.getPreference(context, "empcode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The SEID and employee code are decrypted again before each step starts.
                new DownloadTariffTask().execute(empCode, seid);

            } catch (Exception e) {
                // A failure here is recorded but shows no dialog. The loading dialog simply closes
                // and tariffs are not downloaded.
                progressDialog.dismiss();
                Number maxUploadId = dbHelper.getMaxUploadId();
                if (maxUploadId == null) {
                    retryCount = 1;
                } else {
                    retryCount = maxUploadId.intValue() + 1;
                }
                DeviceInfoModel infoModel = new DeviceInfoModel(retryCount, employeeId, imeiNumber, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "LoginActivity", "downloadMeterStatus", e.toString(), 0, timestamp, "1");
                dbHelper.saveUploadRecord(infoModel);
            }


        }


    }

    /**
     * Last link in the chain. It rewrites the table of tariff ids and names, then ends the loading
     * state.
     */
    public class DownloadTariffTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {

                String[] funparams = {"EmpCode", "SessionToken"};

                String encryptedEmpCode = PreferenceHelper.getPreference(context, "empcode");
                String decryptedEmpCode = new CryptoHelper().decrypt(encryptedEmpCode);
                String encryptedPassword = PreferenceHelper.getPreference(context, "password");
                String decryptedPassword = new CryptoHelper().decrypt(encryptedPassword);


            tariffResponse = soapClient.invokeServiceWithAuth("https://service.example/webservice/mreading.asmx", "http://tempuri.org/", "Tariff",
                        decryptedEmpCode, decryptedPassword, params, funparams);
            } catch (Exception e) {

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            TariffDto[] TariffModel;

            try {
                TariffModel = jsonConverter.fromJson(tariffResponse, TariffDto[].class);
                if (TariffModel.length > 0) {

                    // Clears the table that saveDownloadTarif writes into, and only when the reply
                    // has at least one tariff.
                    dbHelper.deleteNameMasters();
                    DownloadTarifData data;

                    for (TariffDto dto : TariffModel) {
                        data = new DownloadTarifData(dto.getTarifId(), dto.getTarifName());
                        dbHelper.saveDownloadTarif(data);
                    }
                }

                // The normal end of the chain. The dialog is dismissed here whether or not any
                // tariffs arrived.
                progressDialog.dismiss();

            } catch (Exception e) {
                progressDialog.dismiss();
                Number maxUploadId = dbHelper.getMaxUploadId();
                if (maxUploadId == null) {
                    retryCount = 1;
                } else {
                    retryCount = maxUploadId.intValue() + 1;
                }
                // The failure record for this step carries different screen and method labels from
                // the other two steps, and it shows no error dialog.
                DeviceInfoModel infoModel = new DeviceInfoModel(retryCount, employeeId, imeiNumber, android.os.Build.MODEL, android.os.Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion, "Master Data Download", "materdatadownload", e.toString(), 0, timestamp, "1");
                dbHelper.saveUploadRecord(infoModel);
            }
        }


    }

}
