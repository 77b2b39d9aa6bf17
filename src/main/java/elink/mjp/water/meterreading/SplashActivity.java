/*
 * Launch screen that identifies the device and sends it on to login or registration. onCreate
 * opens an uninstall prompt when a shell command can be started, then prepares the crypto helper,
 * service URL, local repository and an encrypted Firebase token. It then either requests the
 * phone-state permission or reads the device ID and Wi-Fi MAC address. Once both are non-empty, a
 * handler waits one second and calls checkDeviceRegistration. With network, that runs
 * RegisterDeviceTask against the web service; without it, the ID is matched against the stored
 * device record. The background task and the main thread share state through public fields, read
 * through the static accessors at the end.
 */
package elink.mjp.water.meterreading;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.Register.RegisterActivity;

import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

import unnamed.CryptoHelper;
import unnamed.DeviceConfig;
import unnamed.DialogUtils;
import unnamed.InstanceTokenResult;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.ResultListener;
import unnamed.ResultTask;
import unnamed.ServerUrls;
import unnamed.ServiceConfig;
import unnamed.SoapServiceClient;

/**
 * Fields are public and are written by callbacks, the delayed runnable and RegisterDeviceTask as
 * well as by onCreate.
 */
public class SplashActivity extends AppCompatActivity {
    public NetworkChecker networkChecker;
    /**
     * Holds the application context rather than the activity; it is reassigned on every onCreate.
     */
    public static Context appContext;
    public Context context;
    /**
     * imei and macAddress stay empty until the permission path fills them. department and
     * appVersion are filled only by the offline branch, and webServiceResponse only by
     * RegisterDeviceTask on its worker thread.
     */
    public String department = "", imei = "", macAddress = "", appVersion = "", webServiceResponse = "";
    public TextView imeiTextView;
    public Gson jsonParser;
    public SoapServiceClient webService;
    public KeyGenerator keyGenerator;
    public CryptoHelper encryptor;
    public SecureRandom secureRandom;
    public byte[] iv = new byte[16]; //AES is always 16bytes
    public ReadingRepository localDatabase;
    public DeviceConfig deviceRecord;
    /**
     * Created only in the online branch of checkDeviceRegistration; onPostExecute dismisses it on
     * success and on failure.
     */
    public LoadingDialog progressDialog;
    public String versionName = "";
    public String baseUrl;
    /**
     * Created only once both identifiers are non-empty; otherwise it stays null, which onDestroy
     * checks.
     */
    public Handler handler;

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Below Android Q the telephony ID is used, falling back to ANDROID_ID when it is null;
        // from Q on ANDROID_ID is always returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony.getDeviceId() != null) {
                return mTelephony.getDeviceId();
            } else {
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } else {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * Only READ_PHONE_STATE is checked, although requestPhonePermission also asks for coarse
     * location.
     */
    public final boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    // Online: ask the server whether the device is registered; offline: check the locally stored device record
    public final void checkDeviceRegistration() {
        // Positions match the names in RegisterDeviceTask: NAME and MPIN empty, IMEI and MAC from
        // the fields, selectTag "1".
        String param[] = new String[]{"", "", imei, macAddress, "1"};
        if (networkChecker.isConnected()) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
            builder.setTitle(R.string.app_name);
            builder.setContent(R.string.loading);
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setProgress(true, 0);
            builder.setWidgetColor(R.color.colorPrimary);
            // The dialog cannot be cancelled or touched away, so the screen waits until
            // onPostExecute dismisses it.
            progressDialog = builder.show();

            RegisterDeviceTask registerDevice = new RegisterDeviceTask();
            registerDevice.execute(param);

        } else {
            try {
                // The first stored record supplies the department and app version, and the app
                // version is saved to preferences before the device ID is checked.
                DeviceConfig checkAppVersionInDB = localDatabase.getFirstDeviceConfig();
                department = checkAppVersionInDB.getDepartment();
                appVersion = checkAppVersionInDB.getAppVersion();
                PreferenceHelper.putString(context, "appVersion", appVersion);

                if (checkAppVersionInDB != null) {
                    deviceRecord = localDatabase.getDeviceConfigByImei(imei);
                    // The record looked up by IMEI must carry the same ID, ignoring case, before
                    // login is allowed.
                    if (deviceRecord.getImei().equalsIgnoreCase(imei)) {
                        // Login receives the IMEI, MAC address and department, and the IMEI and
                        // MAC are also written to preferences.
                        Intent intent = new Intent(context, LoginActivity.class);
                        PreferenceHelper.putString(context, "imei", imei);

                        PreferenceHelper.putString(context, "mac", macAddress);
                        intent.putExtra("IMEINumber", imei);
                        intent.putExtra("MACAddress", macAddress);
                        intent.putExtra("mDepartment", department);
                        startActivity(intent);
                        // Finishing removes the splash screen from the back stack.
                        finish();
                    } else {
                        DialogUtils.showAlert(context, context.getResources().getString(R.string.device_not_register));
                    }
                } else {
                    DialogUtils.showAlert(context, context.getResources().getString(R.string.no_internet_connection));
                }
            } catch (Exception ex) {
                // Any exception in the offline lookup shows the no-connection toast and closes the
                // screen.
                Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    // If the command can be run the device is rooted, so the user is asked to uninstall the app
    public final void checkRootAccess(String command) {
        Process p = null;
        try {
            // If exec throws, p stays null, so the finally block does nothing and startup goes on.
            p = Runtime.getRuntime().exec(command);
            Toast.makeText(this, "It is rooted device", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        } finally {
            if (p != null) {
                try {
                    // ACTION_DELETE with this package's URI opens the system uninstall prompt for
                    // the app itself; the process is destroyed afterwards.
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:elink.mjp.water.meterreading"));
                    startActivity(intent);
                    p.destroy();

                } catch (Exception e) {

                }
            }
        }
    }


    public final void fetchFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addListener(new ResultListener<InstanceTokenResult>() {
            @Override
            public void onComplete(ResultTask<InstanceTokenResult> task) {
                // A failed token request returns without writing anything.
                if (!task.isSuccessful()) {
                    return;
                }
                try {
                    // The token is stored encrypted under "fcmToken". If crypto setup failed and
                    // encryptor is null, the exception is caught here and nothing is stored.
                    String fcmToken = encryptor.encrypt(task.getResult().getToken());
                    PreferenceHelper.putString(getContext(SplashActivity.this), "fcmToken", fcmToken);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public final void requestPhonePermission() {
        final String[] permissionsArray = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both permissions are asked for at once; request code 200 is what
        // onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, permissionsArray, 200);
    }

    /**
     * The listener runs when OK is pressed; the dialog itself requests nothing.
     */
    public final void showPermissionRationale(final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.you_need_to_allow_permission));
        builder.setPositiveButton(getResources().getString(R.string.ok), listener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach);
        // Runs before context and the other fields are set, so it only uses the activity directly.
        checkRootAccess("su");

        appContext = getApplicationContext();
        // Must be set before NetworkChecker, ReadingRepository and fetchFcmToken, which all read
        // this field.
        context = this;
        jsonParser = new Gson();
        networkChecker = new NetworkChecker(context);
        webService = new SoapServiceClient();
        try {
            // Failures here are only logged; encryptor then stays null and later encryption fails
            // inside fetchFcmToken's catch.
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256); // The AES key size in number of bits
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            encryptor = new CryptoHelper();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        localDatabase = new ReadingRepository(context);
        imeiTextView = (TextView) findViewById(R.id.textview_imei);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Passed on by RegisterDeviceTask as the "versionName" extra.
        versionName = pInfo.versionName;

        // A null current URL gives DEFAULT_URL, a current URL equal to ALTERNATE_URL keeps
        // ALTERNATE_URL, and any other value falls back to DEFAULT_URL.
        baseUrl = ServerUrls.getCurrentUrl()==null ? ServerUrls.DEFAULT_URL : ServerUrls.getCurrentUrl().equals(ServerUrls.ALTERNATE_URL) ? ServerUrls.ALTERNATE_URL : ServerUrls.DEFAULT_URL;
        try{
            // A failure is only logged and startup continues.
            ServiceConfig.setBaseUrl(context, baseUrl);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Completes asynchronously, so the token may arrive after the device check has already
        // started.
        fetchFcmToken();

        if (!hasPhoneStatePermission()) {
            requestPhonePermission();
        } else {
            // Same reading as in onRequestPermissionsResult, except that this path also shows the
            // ID on screen.
            imei = getDeviceId(this);
            String check = "check:  " + imei;
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            imeiTextView.setText(imei);

            // The one-second delay runs the device check on the main thread; if either identifier
            // is empty, a non-cancellable alert closes the screen when OK is pressed.
            if (!imei.isEmpty() && !macAddress.isEmpty()) {
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        runDeviceCheck(SplashActivity.this);
                    }
                }, 1000);

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle(getResources().getString(R.string.alert));
                builder.setMessage(getResources().getString(R.string.your_device_have_not_imei_number));

                builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        SplashActivity.this.finish();
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
    }

    // The delayed device check must not run on a screen the user has already left.
    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback, including the delayed device check.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[],
                                           int[] grantResults) {
        // grantResults[0] belongs to READ_PHONE_STATE, the first permission requested; the
        // location result is never consulted.
        if (requestCode == 200 && grantResults.length > 0) {
            boolean phoneStateAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (phoneStateAccepted) {
                imei = getDeviceId(this);
                String check = "check:  " + imei;
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();

                // If either identifier is empty, this path schedules nothing and shows no alert.
                if (!imei.isEmpty() && !macAddress.isEmpty()) {
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            runDeviceCheck(SplashActivity.this);
                        }
                    }, 1000);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the rationale applies, its OK button re-requests only phone state with code
                // 200, so the answer returns to this method. Otherwise the screen stays as it is.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    showPermissionRationale(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
                        }
                    });

                }
            }
        }
    }

    /**
     * Runs the registration call off the main thread and picks the next screen on the main thread.
     */
    public class RegisterDeviceTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... strings) {
            try {

                // Parameter names pair positionally with the values built in
                // checkDeviceRegistration.
                String[] webMethodParam = new String[]{"NAME", "MPIN", "IMEI", "MAC", "selectTag"};
                // The reply goes into the shared field for onPostExecute. On an exception the
                // field keeps its previous value, and the parse below decides the outcome.
                webServiceResponse = webService.invokeService(
                        "https://billing.meterreading.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "RegisterDevice",
                        strings, webMethodParam);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                // The reply is read as a JSON string array. A first element of "Success", in any
                // case, leads to login; any other first element leads to registration.
                String[] registrationResponse = jsonParser.fromJson(webServiceResponse, String[].class);
                if (registrationResponse[0].equalsIgnoreCase("Success")) {
                    Intent intent = new Intent(getContext(SplashActivity.this), LoginActivity.class);

                    // Unlike the offline branch, only the IMEI is written to preferences here.
                    PreferenceHelper.putString(getContext(SplashActivity.this), "imei", getImei(SplashActivity.this));

                    intent.putExtra("IMEINumber", getImei(SplashActivity.this));
                    intent.putExtra("MACAddress", getMacAddress2(SplashActivity.this));
                    intent.putExtra("versionName", getVersionName(SplashActivity.this));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(SplashActivity.this), RegisterActivity.class);
                    intent.putExtra("IMEINumber", getImei(SplashActivity.this));
                    intent.putExtra("MACAddress", getMacAddress2(SplashActivity.this));
                    intent.putExtra("versionName", getVersionName(SplashActivity.this));
                    startActivity(intent);
                }
                // The splash screen is finished before its progress dialog is dismissed.
                finish();
                getProgressDialog(SplashActivity.this).dismiss();
            } catch (Exception ex) {
                // Any failure, such as a reply that is not a string array or has no first element,
                // dismisses the dialog and shows the exit dialog.
                getProgressDialog(SplashActivity.this).dismiss();
                // The process ends when OK is pressed, so the message stays until the user reads it.
                DialogUtils.showExitDialog(getContext(SplashActivity.this), getContext(SplashActivity.this).getResources().getString(R.string.some_changes_build_on_server_please_wait), "Alert");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    /**
     * These static accessors take the activity as an argument and are used by RegisterDeviceTask
     * and the delayed runnables. getContext returns the activity stored in onCreate.
     */
    public static Context getContext(SplashActivity splashActivity) {
        return splashActivity.context;
    }

    public static String getWebServiceResponse(SplashActivity splashActivity) {
        return splashActivity.webServiceResponse;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static String setWebServiceResponse(SplashActivity splashActivity, String s) {
        splashActivity.webServiceResponse = s;
        return s;
    }

    public static SoapServiceClient getWebService(SplashActivity splashActivity) {
        return splashActivity.webService;
    }

    public static Gson getJsonParser(SplashActivity splashActivity) {
        return splashActivity.jsonParser;
    }

    public static String getImei(SplashActivity splashActivity) {
        return splashActivity.imei;
    }

    /**
     * Entry point for the delayed runnables posted once both identifiers are known.
     */
    public static void runDeviceCheck(SplashActivity s) {
        s.checkDeviceRegistration();
    }

    public static String getMacAddress2(SplashActivity splashActivity) {
        return splashActivity.macAddress;
    }

    public static String getVersionName(SplashActivity splashActivity) {
        return splashActivity.versionName;
    }

    public static LoadingDialog getProgressDialog(SplashActivity splashActivity) {
        return splashActivity.progressDialog;
    }
}
