/*
 * Collects an employee code, checks that it is not empty and that the network is up, then calls
 * the RegisterDevice SOAP method on a background task while a non-cancelable loading dialog covers
 * the screen. The IMEI, MAC address and version name come from the launching intent in onCreate
 * and are sent along with the code. The reply is a JSON string array that decides whether the user
 * moves on to login, which gets the same IMEI and MAC extras. The task writes the shared response
 * field on the background thread, and onPostExecute reads it on the main thread. Leaving the
 * screen starts the app's session timeout; coming back stops it or, once the session has expired,
 * restarts from the splash screen.
 */
package elink.mjp.water.meterreading.Register;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import unnamed.DialogUtils;
import unnamed.LoadingDialog;
import unnamed.NetworkChecker;
import unnamed.SessionTimeoutActivity;
import unnamed.SoapServiceClient;

public class RegisterActivity extends SessionTimeoutActivity {
    public EditText employeeIdEditText;
    public TextView versionTextView;
    public SoapServiceClient webService;
    /**
     * Raw reply of the last registration call. The background task sets it, onPostExecute parses
     * it, and it is empty after a failed call.
     */
    public String response = "";
    public MaterialButton registerButton;
    public TextInputLayout employeeIdLayout;
    /**
     * Only versionName is initialised here; the others stay null until onCreate reads the intent
     * or the button handler sets employeeId.
     */
    public String employeeId, imei, macAddress, versionName = "";
    public LoadingDialog progressDialog;
    public NetworkChecker networkChecker;
    public Context context;
    public Gson jsonParser;

    @Override
    public void onPause() {
        // Starts the application-wide inactivity timer while this screen is hidden; onResume stops
        // it again.
        super.onPause();
        ((App) getApplication()).startTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
        App app = (App) getApplication();
        // An expired session sends the user to the splash screen instead of resuming registration.
        if (app.sessionExpired) {
            finish();
            startActivity(new Intent(context, SplashActivity.class));
        }
        app.stopTimeout();
    }

    @Override
    public void onRestart() {
        // Unlike onResume, this runs on every return from the stopped state, whatever the session
        // state is.
        super.onRestart();
        /* restart from the splash screen */
        finish();
        startActivity(new Intent(context, SplashActivity.class));
    }

    /**
     * Registers the device with the meter reading web service.
     */
    public class DeviceRegistrationTask extends AsyncTask<String, Void, Void> {
        public DeviceRegistrationTask() {
        }

        @Override
        public Void doInBackground(String... params) {

            try {
                String Namespace = "http://tempuri.org/";
                String URL = "https://billing.utility.example/webservice/mreading.asmx";
                String METHOD_NAME = "RegisterDevice";
                // Each value in params sits at the same index as its name here, as built in
                // attemptRegistration: code, empty MPIN, IMEI, MAC, "0" and app version.
                String[] CallName = {"NAME", "MPIN", "IMEI", "MAC", "selectTag", "AppVersion"};
                // Any exception leaves response empty, so a failed call is never read as an
                // earlier reply.
                response = webService.invokeService(URL, Namespace, METHOD_NAME, params, CallName);

            } catch (Exception ignored) {
                response = "";
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void success) {
            try {
                // Gson turns an empty reply into null, so indexing it throws and the catch below
                // only dismisses the dialog, with no message.
                String[] result = jsonParser.fromJson(response, String[].class);

                // Index 0 carries the status and index 2 the server text; a "Device already
                // registered" reply also moves on to login, just like success.
                if (result[0].equalsIgnoreCase("Success")) {
                    DialogUtils.showErrorDialog(getContext(), getContext().getResources().getString(R.string.device_registration_done), "Alert");
                    Intent loginActivityIntent = new Intent(getContext(), LoginActivity.class);
                    loginActivityIntent.putExtra("IMEINumber", getImei());
                    loginActivityIntent.putExtra("MACAddress", getMacAddress());
                    startActivity(loginActivityIntent);
                    finish();
                } else if (result[2].equalsIgnoreCase("Device already registered")) {
                    DialogUtils.showErrorDialog(getContext(), getContext().getResources().getString(R.string.device_already_registered), "Alert");
                    Intent loginActivityIntent = new Intent(getContext(), LoginActivity.class);
                    loginActivityIntent.putExtra("IMEINumber", getImei());
                    loginActivityIntent.putExtra("MACAddress", getMacAddress());
                    startActivity(loginActivityIntent);
                    finish();
                } else {
                    // Any other reply keeps the user here and shows the server's text in a toast,
                    // so the code can be corrected and sent again.
                    Toast.makeText(getContext(), result[2], Toast.LENGTH_LONG).show();
                }

                String value = "MAC" + getMacAddress();
                String value1 = "IMEI" + getImei();


                progressDialog.dismiss();


            } catch (Exception ignored) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_register_demo);
        this.context = this;
        Intent rCaseFileIntent = getIntent();
        imei = rCaseFileIntent.getStringExtra("IMEINumber");
        macAddress = rCaseFileIntent.getStringExtra("MACAddress");
        versionName = rCaseFileIntent.getStringExtra("versionName");
        jsonParser = new Gson();
        networkChecker = new NetworkChecker(context);
        webService = new SoapServiceClient();
        employeeIdLayout = findViewById(R.id.employeeIdInputLayout);
        registerButton = findViewById(R.id.registerButton);
        versionTextView = findViewById(R.id.textVersionName);
        versionTextView.setText(imei);
        employeeIdEditText = findViewById(R.id.employeeIdEditText);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*---- when register button is clicked after filling in details */
                setEmployeeId(employeeIdEditText.getText().toString().trim());
                attemptRegistration();
            }
        });
    }

    /**
     * Validates the trimmed code stored by the button handler. An empty code marks the field in
     * error and sends nothing; a filled one clears any earlier error.
     */
    public final void attemptRegistration() {
        boolean cancel = false;

        if (TextUtils.isEmpty(employeeId)) {
            employeeIdLayout.setError(getResources().getString(R.string.cannot_be_empty));
            cancel = true;
        } else {
            employeeIdLayout.setError(null);
        }

        if (!cancel) {
            String[] params = {employeeId, "", imei, macAddress, "0", versionName};

            if (networkChecker.isConnected()) {
                // The task starts before the dialog is built, but both happen in this main-thread
                // call, so progressDialog is assigned before onPostExecute can run on the main
                // thread.
                new DeviceRegistrationTask().execute(params);
                progressDialog = new LoadingDialog.LoadingDialogBuilder(context)
                        .title(R.string.app_name)
                        .contentRes(R.string.loading)
                        .cancelable(false)
                        .progress(true, 0)
                        .canceledOnTouchOutside(false)
                        .widgetColorRes(R.color.colorPrimary)
                        .show();

            } else {
                // Without a connection only an alert is shown, and no task is started.
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.no_internet_connection), "Alert");
            }
        }
    }

    private Context getContext() {
        return context;
    }

    private String setEmployeeId(String text) {
        this.employeeId = text;
        return text;
    }

    private String getImei() {
        return imei;
    }

    private String getMacAddress() {
        return macAddress;
    }
}
