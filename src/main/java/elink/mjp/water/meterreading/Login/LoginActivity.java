/*
 * Drives the meter-reading sign-in screen, where an employee enters an employee code and a
 * four-digit PIN, or uses a fingerprint when the first stored DeviceConfig has department "2". The
 * PIN is typed into one hidden field and mirrored into four visible boxes. When online,
 * UserLoginTask sends the credentials to the SOAP UserLogin call, saves or updates the local
 * DeviceConfig and encrypted preferences, opens MainActivity, then starts a chain:
 * MeterObservationsTask, MeterStatusTask and TariffTask each refresh one master table and start
 * the next. When offline, validatePinInputs compares the input against the decrypted stored
 * DeviceConfig instead. Failures in the tasks are saved as DeviceInfoModel upload records numbered
 * one past the highest stored id, and the activity fields carry all state the tasks read and
 * write.
 */
package elink.mjp.water.meterreading.Login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.Demo;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.Register.RegisterActivity;
import elink.mjp.water.meterreading.SplashActivity;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CryptoHelper;
import unnamed.DeviceConfig;
import unnamed.DeviceInfoModel;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import unnamed.DownloadTarifData;
import unnamed.DfmMaster;
import unnamed.FingerprintCallback;
import unnamed.FingerprintHelper;
import unnamed.LanguageHelper;
import unnamed.LoadingDialog;
import unnamed.LocaleHelper;
import unnamed.LoginResponse;
import unnamed.MeterObservationDto;
import unnamed.MeterStatus;
import unnamed.MeterStatusDto;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SoapServiceClient;
import unnamed.TariffDto;

/**
 * The activity is its own listener for several roles: onClick serves the demo link,
 * FingerprintCallback receives scanner results, onFocusChange and onKey keep the PIN boxes routed
 * through pinHiddenEditText, and the TextWatcher methods mirror that hidden field into the four
 * boxes.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, FingerprintCallback, View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    /**
     * Set to the activity itself in onCreate; the background tasks, dialogs and preference helpers
     * all use it as their Context.
     */
    public Context context;
    public AppCompatDialog forgetPinDialog;
    /**
     * Starts true and is set false after the first spinner callback, so every later selection
     * reloads the screen in the chosen language.
     */
    public boolean languageChangePending = true;
    public String languageCode;

    public ReadingRepository database;
    /**
     * Filled from the UserLogin reply; until then error records built by the tasks carry an empty
     * employee code.
     */
    public String serverEmpCode = "";
    public NetworkChecker networkChecker;
    public SoapServiceClient webService;
    public Gson jsonParser;

    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    /**
     * Sixteen bytes, filled with random data by secureRandom in onCreate.
     */
    public byte[] salt = new byte[16];
    public CryptoHelper cipher;
    /**
     * Copied from the UserLogin reply and stored in preferences as appIsLogged, STARTTIME and
     * ENDTIME on the logged-in path.
     */
    public String loggedFlag = "", startTime = "", endTime = "";

    public FingerprintHelper fingerprintHelper;
    public TextInputLayout employeeIdLayout;
    public EditText employeeIdEditText;
    public EditText pinOneEditText, pinTwoEditText, pinThreeEditText, pinFourEditText;
    public TextView passwordErrorView;
    public MaterialButton loginButton;
    public LinearLayout otherAccountLayout, fingerprintLayout;
    public TextView forgotPinView;
    public AppCompatImageView closeImageView;
    public TextInputLayout forgotEmpIdLayout;
    public TextInputEditText forgotEmpIdEditText, pinHiddenEditText;
    public MaterialButton requestPinButton;
    public AppCompatSpinner languageSpinner;
    public TextView demoView;

    /**
     * Each background task writes its raw reply into one of these in doInBackground and parses it
     * in onPostExecute on the main thread. observationsResponse is shared by UserLoginTask and
     * MeterObservationsTask; in the chain shown, the second task starts only after the first reply
     * has been parsed.
     */
    public String registrationStatus = "", fcmToken = "", validateResponse = "", statusCode, latestVersion = "", observationsResponse = "", meterStatusResponse = "", tariffResponse = "", timestamp = "", userId = "";
    /**
     * employee is loaded by IMEI in onCreate and serves the offline PIN check and loginType test.
     * storedEmployee is set only in uploadDeviceInfo, and performLocalLogin reads it, so the
     * fingerprint path must run before a local login.
     */
    public DeviceConfig employee = new DeviceConfig(), storedEmployee;
    /**
     * The pin values are copied from the four boxes on each login click, and mpin is their
     * concatenation. imei, macAddress and department come from the launching intent's extras.
     */
    public String pinOneValue, pinTwoValue, pinThreeValue, pinFourValue, mpin, imei, macAddress, department, appVersion = "", forgotEmpId;

    public LoadingDialog progressDialog;
    /**
     * errorCount is the id given to the next DeviceInfoModel error record; loginType is the parsed
     * deviceAuthorization value from the server reply.
     */
    public int errorCount, loginType;
    public TextView versionView, imeiView;

    /**
     * Builds the forgot-PIN dialog content once, called from onCreate after forgetPinDialog,
     * networkChecker and imei are ready. The same dialog instance is shown again each time the
     * forgot-PIN link is tapped.
     */
    public final void setupForgetPinDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.forget_password_dialogue, null);
        forgetPinDialog.setContentView(Objects.requireNonNull(dialogView));
        forgetPinDialog.setCancelable(false);
        closeImageView = dialogView.findViewById(R.id.closeImageView);
        forgotEmpIdLayout = dialogView.findViewById(R.id.empIdInputLayout);
        forgotEmpIdEditText = dialogView.findViewById(R.id.empIdEditText);
        requestPinButton = dialogView.findViewById(R.id.requestPinButton);

        // The employee code is stored encrypted. If decryption throws, the exception is only
        // printed and encEmpCode keeps the value as read from preferences.
        String encEmpCode = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("empCode", null);

        try {
            encEmpCode = new CryptoHelper().decrypt(encEmpCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The field is prefilled only when a code was found, so a first-time user sees an empty
        // field.
        if (encEmpCode != null) {
            forgotEmpIdEditText.setText(encEmpCode);
        }

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPinDialog.cancel();
            }
        });
        requestPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotEmpId = forgotEmpIdEditText.getText().toString().trim();

                // Stays true only when the entered employee ID is non-empty; an empty ID shows the
                // layout error and keeps the dialog open.
                boolean requestPinCheck = true;

                if (TextUtils.isEmpty(forgotEmpId)) {
                    forgotEmpIdLayout.setError(getResources().getString(R.string.cannot_be_empty));
                    requestPinCheck = false;
                } else {
                    forgotEmpIdLayout.setError(null);
                }
                if (requestPinCheck) {
                    // The positions match UserLoginTask's property names NAME, MPIN, IMEI, MAC,
                    // TYPE, NEWMPIN and deviceID. This request sends TYPE "3" with empty MPIN,
                    // NEWMPIN and deviceID, where a normal login sends "1".
                    String[] requestPin = new String[]{forgotEmpId, "", imei, macAddress, "3", "", ""};
                    if (networkChecker.isConnected()) {
                        // The task is started before progressDialog is assigned, but onPostExecute
                        // runs on the main thread only after this click handler returns, so the
                        // field is set by the time the reply is handled.
                        new UserLoginTask().execute(requestPin);

                        progressDialog = new LoadingDialog.LoadingDialogBuilder(context)
                                .title(R.string.app_name)
                                .content(R.string.loading)
                                .progress(true, 0)
                                .autoDismiss(false)
                                .cancelable(false)
                                .widgetColorRes(R.color.colorPrimary)
                                .show();
                    } else {
                        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.no_internet_connection), "Alert");
                    }
                    // The dialog closes after any valid attempt, whether the request was sent or
                    // the no-internet dialog was shown instead.
                    forgetPinDialog.cancel();
                }
            }
        });
    }

    /**
     * A non-cancelable alert whose OK restarts the app at SplashActivity. CLEAR_TOP together with
     * CLEAR_TASK drops this activity from the back stack so the user cannot return to it.
     * UserLoginTask, performLocalLogin and the offline path show it when the device is not
     * authorised.
     */
    public final void showDeviceAuthorizationDialog() {
        new LoadingDialog.LoadingDialogBuilder(context)
                .title(R.string.alert)
                .titleColorRes(R.color.red_500)
                .content(R.string.device_authorization)
                .contentColor(getResources().getColor(R.color.colorPrimary))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onClick(LoadingDialog dialog, DialogAction action) {
                        Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Called by the fingerprint helper when the device has no enrolled fingerprint; it shows only
     * an alert and leaves the PIN login usable.
     */
    @Override
    public void onNoFingerprintEnrolled() {
        DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.register_one_fingure_print), "Alert");
    }

    /**
     * Shown when the UserLogin reply's message says the employee is outside the expected
     * department; OK restarts from SplashActivity the same way as the authorization dialog.
     */
    public final void showDepartmentDialog() {
        new LoadingDialog.LoadingDialogBuilder(context)
                .title(R.string.alert)
                .titleColorRes(R.color.red_500)
                .content(R.string.department_authorization)
                .contentColor(getResources().getColor(R.color.colorPrimary))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onClick(LoadingDialog dialog, DialogAction action) {
                        Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shown when the UserLogin reply's message is "SMS Sent"; its OK button follows the same
     * restart path as the other alerts.
     */
    public final void showSmsSentDialog() {
        new LoadingDialog.LoadingDialogBuilder(context)
                .title(R.string.alert)
                .titleColorRes(R.color.red_500)
                .content(R.string.sms_sent)
                .contentColor(getResources().getColor(R.color.colorPrimary))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onClick(LoadingDialog dialog, DialogAction action) {
                        Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rest of onCreate depends on the view ids in this layout, so any findViewById below
        // returns null if the layout lacks one.
        setContentView(R.layout.activity_login_demo);

        context = this;
        forgetPinDialog = new AppCompatDialog(context);
        jsonParser = new Gson();
        networkChecker = new NetworkChecker(context);
        webService = new SoapServiceClient();


        // Prepares a 256-bit AES key, fills salt with sixteen random bytes and creates the shared
        // CryptoHelper. Any exception in these steps is only printed, and cipher is created last
        // inside the same try.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            secureRandom = new SecureRandom();
            secureRandom.nextBytes(salt);

            cipher = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = getIntent();

        // These extras are supplied by the launching screen. latestVersion from the extras is
        // replaced further down by the installed package's versionName.
        imei = i.getStringExtra("IMEINumber");
        macAddress = i.getStringExtra("MACAddress");
        department = i.getStringExtra("mDepartment");
        latestVersion = i.getStringExtra("versionName");

        // The pattern uses hh, a 12-hour clock with no AM/PM marker. The string is formatted once
        // when the screen opens and stamped on every error record this instance saves.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
        timestamp = simpleDateFormat.format(new Date());

        database = new ReadingRepository(context);
        employeeIdLayout = findViewById(R.id.employeeIdInputLayout);
        employeeIdEditText = findViewById(R.id.employeeIdEditText);
        pinOneEditText = findViewById(R.id.pinOneEditText);
        pinTwoEditText = findViewById(R.id.pinTwoEditText);
        pinThreeEditText = findViewById(R.id.pinThreeEditText);
        pinFourEditText = findViewById(R.id.pinFourEditText);
        passwordErrorView = findViewById(R.id.passwordErrorTextView);
        loginButton = findViewById(R.id.loginButton);
        otherAccountLayout = findViewById(R.id.login_using_other_account);
        fingerprintLayout = findViewById(R.id.fingerPrintLinearLayout);
        forgotPinView = findViewById(R.id.forgotPinTextView);
        pinHiddenEditText = findViewById(R.id.pin_hidden_edittext);
        languageSpinner = findViewById(R.id.languageSpinner);
        versionView = findViewById(R.id.textVersionName);
        imeiView = findViewById(R.id.textview_imei);
        // Displays the unique-id label followed by the IMEI extra as received; a missing extra
        // appends the text "null".
        imeiView.setText(getResources().getString(R.string.unique_id) + imei);
        demoView = findViewById(R.id.demo);
        demoView.setOnClickListener(this);

        // Index 1 of the spinner is the alternate language and index 0 the default; any other
        // stored value, or none, falls back to 0.
        if (LanguageHelper.getLanguage() != null && LanguageHelper.getLanguage().equals(LanguageHelper.LANGUAGE_ALT)) {
            languageSpinner.setSelection(1);
        } else {
            languageSpinner.setSelection(0);
        }

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The first call comes from the initial selection and is skipped
                if (!languageChangePending) {
                    // Only positions 0 and 1 set languageCode; another position leaves it at its
                    // previous value before the locale change.
                    switch (position) {
                        case 0:
                            languageCode = LanguageHelper.LANGUAGE_DEFAULT;
                            LanguageHelper.setLanguage(context, LanguageHelper.LANGUAGE_DEFAULT);
                            break;
                        case 1:
                            languageCode = LanguageHelper.LANGUAGE_ALT;
                            LanguageHelper.setLanguage(context, LanguageHelper.LANGUAGE_ALT);
                            break;
                    }
                    try {
                        LocaleHelper.setLocale(context, languageCode);
                        // Restarts this screen so the new locale takes effect. The new instance
                        // gets only the IMEI and MAC extras and reads its version again from the
                        // package manager.
                        Intent i = new Intent(context, LoginActivity.class);
                        i.putExtra("IMEINumber", imei);
                        i.putExtra("MACAddress", macAddress);
                        startActivity(i);
                        finish();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                languageChangePending = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wires the PIN focus and key routing; it must run after the PIN views are found above.
        setupListeners();

        try {
            // If the helper cannot be created, the exception message is toasted and the
            // fingerprint option is hidden, so only PIN login remains.
            fingerprintHelper = FingerprintHelper.create(LoginActivity.this, LoginActivity.this);
        } catch (Exception exception) {
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
            fingerprintLayout.setVisibility(View.GONE);
        }

        // Both values are stored encrypted in MyPrefsFile by UserLoginTask. The name is decrypted
        // here but only the code is shown.
        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        PackageInfo pInfo = null;
        String encEmpCode = preferences.getString("empCode", null);
        String encEmpName = preferences.getString("empName", null);

        try {
            encEmpCode = new CryptoHelper().decrypt(encEmpCode);
            encEmpName = new CryptoHelper().decrypt(encEmpName);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (encEmpCode != null) {
            employeeIdEditText.setText(encEmpCode);
        }

        // Looks up the stored configuration for this device's IMEI. Its code, PIN and loginType
        // drive the offline check in validatePinInputs and the redirect in performLocalLogin.
        employee = database.getDeviceConfigByImei(imei);

        // When the fourth box receives a digit, the keyboard is hidden, because the PIN is then
        // complete.
        pinFourEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString().trim()))
                    hideKeyboard();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Reads the employee ID and the four boxes, then concatenates the boxes into mpin; for
        // example "4", "7", "1", "9" gives "4719". Validation runs only when the device uses
        // automatic network time. Otherwise a toast appears and the system date settings open.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                employeeId = employeeIdEditText.getText().toString().trim();
                pinOneValue = pinOneEditText.getText().toString().trim();
                pinTwoValue = pinTwoEditText.getText().toString().trim();
                pinThreeValue = pinThreeEditText.getText().toString().trim();
                pinFourValue = pinFourEditText.getText().toString().trim();

                mpin = pinOneValue + pinTwoValue + pinThreeValue + pinFourValue;
                if (isAutoTimeEnabled(context)) {
                    validatePinInputs();
                } else {
                    Toast.makeText(context, "Please Check time zone", Toast.LENGTH_SHORT).show();
                    startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                }
            }
        });

        // Opens registration for another account and passes the device identifiers and the
        // installed version along.
        otherAccountLayout.setOnClickListener(v -> {
            Intent i1 = new Intent(context, RegisterActivity.class);
            i1.putExtra("IMEINumber", imei);
            i1.putExtra("MACAddress", macAddress);
            i1.putExtra("versionName", latestVersion);
            startActivity(i1);

        });
        // The fingerprint option is shown and the scanner armed only when the first stored
        // configuration has department "2". Any exception in this block is swallowed, leaving PIN
        // login as the only path.
        DeviceConfig deviceConfig = database.getFirstDeviceConfig();
        try {
            if (deviceConfig != null && deviceConfig.getDepartment().equals("2")) {
                fingerprintLayout.setVisibility(View.VISIBLE);
                fingerprintHelper.startListening();
            } else {
                fingerprintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Must come after forgetPinDialog is created and imei and macAddress are read, because the
        // dialog's handler captures them.
        setupForgetPinDialog();
        forgotPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPinDialog.show();
            }
        });

        // Reads the installed version name. It replaces latestVersion so the version checks
        // compare the server's appVersion against what is actually installed.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;
        latestVersion = versionName;
        versionView.setText(getResources().getString(R.string.version) + versionName);

        // The Firebase token arrives asynchronously and fcmToken stays "" until then, so a login
        // sent before this succeeds carries an empty deviceID. The token is kept in memory and
        // saved encrypted under the fcmToken preference.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                fcmToken = instanceIdResult.getToken();
                try {
                    String encryptedFcmToken = cipher.encrypt(fcmToken);
                    PreferenceHelper.putString(context, "fcmToken", encryptedFcmToken);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        database = new ReadingRepository(context);
        App application = (App) getApplication();
        // When the application flag marks the session as expired, this screen is replaced by
        // SplashActivity. The inactivity timer started in onPause is stopped in either case.
        if (application.sessionExpired) {
            finish();
            startActivity(new Intent(context, SplashActivity.class));
        }
        application.stopTimeout();
    }

    @Override
    public void onPause() {
        // Stops the fingerprint scanner so it does not keep listening in the background, closes
        // the database, starts the app-wide timeout, and then sends the user to the splash screen
        // if the pause came from the screen turning off.
        super.onPause();
        if (fingerprintHelper != null)
            fingerprintHelper.stopListening();

        database.closeRealm();
        ((App) getApplication()).startTimeout();
        redirectIfScreenOff();
    }

    /**
     * On API 20 and above it uses isInteractive, and on older versions isScreenOn. When the screen
     * is off, it restarts at SplashActivity with the "checking" extra set to true and clears the
     * task so this screen is finished.
     */
    public final void redirectIfScreenOff() {
        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        final boolean isScreenOn = Build.VERSION.SDK_INT >= 20 ? powerManager.isInteractive() : powerManager.isScreenOn();

        if (!isScreenOn) {
            Intent i = new Intent(this, SplashActivity.class);
            i.putExtra("checking", true);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    /**
     * The hidden field is the real input and this activity is its TextWatcher. The four visible
     * boxes only redirect focus and key events, so every digit passes through onTextChanged below.
     */
    public final void setupListeners() {

        pinHiddenEditText.addTextChangedListener(this);
        pinOneEditText.setOnFocusChangeListener(this);
        pinTwoEditText.setOnFocusChangeListener(this);
        pinThreeEditText.setOnFocusChangeListener(this);
        pinFourEditText.setOnFocusChangeListener(this);
        pinOneEditText.setOnKeyListener(this);
        pinTwoEditText.setOnKeyListener(this);
        pinThreeEditText.setOnKeyListener(this);
        pinFourEditText.setOnKeyListener(this);
        pinHiddenEditText.setOnKeyListener(this);

    }

    /**
     * Hides the soft keyboard using the given field's window token; a null field is ignored.
     */
    public void hideKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Uses whichever view currently has focus; with no focused view the call does nothing.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
        }
    }


    /**
     * Only the demo link is handled here; all other buttons have their own listeners set in
     * onCreate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.demo:
                startActivity(new Intent(this, Demo.class));
                break;

        }
    }

    /**
     * Starts the master-data download chain after an online login, called from UserLoginTask's
     * onPostExecute. It passes the employee ID and the server-issued password as the call
     * parameters. Nothing happens offline. The new progress dialog replaces the reference to the
     * login dialog and is dismissed at the end of the chain by TariffTask.
     */
    public final void requestLogin() {
        try {
            String decryptedSeid = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "SEID"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String[] meterObservations = new String[]{employeeId, password};
        if (networkChecker.isConnected()) {
            database.getFirstDfmMaster();
            new MeterObservationsTask().execute(meterObservations);

            progressDialog = new LoadingDialog.LoadingDialogBuilder(context)
                    .title(R.string.app_name)
                    .contentText("new login....")
                    .progress(true, 0)
                    .autoDismiss(false)
                    .cancelable(false)
                    .widgetColorRes(R.color.colorPrimary)
                    .show();
        }
    }

    /**
     * Completes a fingerprint login after ValidateUserTask has updated the stored configuration.
     * It needs storedEmployee, which is set in uploadDeviceInfo, and employee, which is set in
     * onCreate. It passes only when the typed ID equals the decrypted stored code and the stored
     * department is "2". It then opens MainActivity when loginType is 1 and shows the
     * authorization dialog for any other value.
     */
    public final void performLocalLogin() {
        boolean authCheck = true;

        employeeId = employeeIdEditText.getText().toString().trim();
        department = storedEmployee.getDepartment();
        String storedEmpCode = employee.getEmpCode();
        try {
            storedEmpCode = cipher.decrypt(storedEmpCode);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (TextUtils.isEmpty(employeeId)) {
            employeeIdLayout.setError(getResources().getString(R.string.cannot_be_empty));
            authCheck = false;
        } else if (storedEmpCode.equals(employeeId)) {
            employeeIdLayout.setError(null);
        } else {
            authCheck = false;
        }

        // For department "2" the scanner is armed again for another attempt. Any other department
        // hides the fingerprint option and blocks this login path.
        if (department.equals("2")) {
            fingerprintHelper.startListening();
        } else {
            fingerprintLayout.setVisibility(View.GONE);
            authCheck = false;
        }

        if (authCheck) {
            if (employee.getLoginType() == 1) {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("IMEINumber", imei);
                i.putExtra("MACAddress", macAddress);
                i.putExtra("employeeID", employeeId);
                i.putExtra("Tag", "0");
                startActivity(i);
                finish();
            } else {
                showDeviceAuthorizationDialog();
            }
        }

    }

    /**
     * A recognised fingerprint does not log in directly. It first refreshes the device
     * configuration from the server through uploadDeviceInfo.
     */
    @Override
    public void onSuccess(FingerprintManager.CryptoObject result) {
        uploadDeviceInfo();
    }

    /**
     * Online only: it builds a one-element JSON array describing the employee and device and sends
     * it to ValidateUser. ValidateUserTask then updates the stored configuration and calls
     * performLocalLogin. Offline, the fingerprint option is just hidden. Any exception in this
     * method is saved as an upload record instead.
     */
    public final void uploadDeviceInfo() {
        DeviceInfoModel deviceInfoModel = null;
        try {
            if (networkChecker.isConnected()) {
                storedEmployee = database.getFirstDeviceConfig();
                if (storedEmployee != null) {
                    // The USERID sent is the decrypted code from MyPrefsFile, while the
                    // configuration lookup below uses the still-encrypted "empcode" preference
                    // with validity 1, which matches the encrypted code that UserLoginTask saved.
                    String encEmpCode = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("empCode", null);
                    try {
                        encEmpCode = new CryptoHelper().decrypt(encEmpCode);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    DeviceConfig deviceConfig = database.getDeviceConfigByEmpAndValidity(PreferenceHelper.getString(context, "empcode"), 1);
                    JSONArray jsonArray = new JSONArray();
                    JSONObject deviceMasterJson = new JSONObject();
                    try {
                        deviceMasterJson.put("USERID", encEmpCode);
                        deviceMasterJson.put("IMEI", deviceConfig.getImei());
                        deviceMasterJson.put("MAC", deviceConfig.getMacAddress());
                        deviceMasterJson.put("MODEL", Build.MODEL + " " + Build.MANUFACTURER);
                        deviceMasterJson.put("DI", fcmToken);
                        deviceMasterJson.put("OSV ", Build.VERSION.RELEASE);
                        jsonArray.put(deviceMasterJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The request's single parameter is the array's JSON text, for example an
                    // array holding one object with USERID, IMEI, MAC, MODEL, DI and the OS
                    // version keys.
                    String[] requestPin = new String[]{String.valueOf(jsonArray)};
                    new ValidateUserTask().execute(requestPin);
                }
            } else {
                fingerprintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Error ids continue from the highest stored upload id: with a maximum of 7 the new
            // record gets 8, and with no records it gets 1. The same numbering is repeated in
            // every catch block of the tasks below.
            Number lastUploadId = database.getMaxUploadId();
            if (lastUploadId == null) {
                errorCount = 1;
            } else {
                errorCount = lastUploadId.intValue() + 1;
            }
            try {
                deviceInfoModel = new DeviceInfoModel(errorCount, serverEmpCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
                        "LoginActivity", "downloadMeterStatus", e.toString(), 0, timestamp, "1");

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            database.saveUploadRecord(deviceInfoModel);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Mirrors the hidden field into the boxes by length. Typing "4", "7" writes "4" into box one
     * and clears boxes two to four, then writes "7" into box two and clears three and four. Length
     * 4 fills box four and hides the keyboard. Length 0 clears only box one, because onKey has
     * already cleared the others while deleting.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            pinOneEditText.setText("");
        } else if (s.length() == 1) {
            pinOneEditText.setText("" + s.charAt(0));

            pinTwoEditText.setText("");
            pinThreeEditText.setText("");
            pinFourEditText.setText("");
        } else if (s.length() == 2) {
            pinTwoEditText.setText("" + s.charAt(1));
            pinThreeEditText.setText("");
            pinFourEditText.setText("");
        } else if (s.length() == 3) {
            pinThreeEditText.setText("" + s.charAt(2));
            pinFourEditText.setText("");
        } else if (s.length() == 4) {
            pinFourEditText.setText("" + s.charAt(3));
            hideKeyboard(pinFourEditText);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only error code 456 from the fingerprint helper produces a "not recognised" alert; every
     * other code is ignored.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
        if (errorCode == 456) {
            DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.fingerprint_does_not_recognized), "Alert");
        }
    }

    /**
     * A failed or reset scanner hides the fingerprint option so the user falls back to the PIN.
     */
    @Override
    public void onFailure() {
        fingerprintLayout.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        fingerprintLayout.setVisibility(View.GONE);
    }

    /**
     * Consumes only the key-down delete on the hidden field; every other key or view returns false
     * and gets default handling. It clears the box that matches the current length, then trims the
     * last character. For example, with "471" box three is cleared and the text becomes "47", and
     * onTextChanged then rewrites box two. Returning true stops the default delete from removing a
     * second character.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_hidden_edittext:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (pinHiddenEditText.getText().length() == 4) {
                            pinFourEditText.setText("");
                        } else if (pinHiddenEditText.getText().length() == 3) {
                            pinThreeEditText.setText("");
                        } else if (pinHiddenEditText.getText().length() == 2) {
                            pinTwoEditText.setText("");
                        } else if (pinHiddenEditText.getText().length() == 1) {
                            pinOneEditText.setText("");
                        }

                        if (pinHiddenEditText.length() > 0) {
                            pinHiddenEditText.setText(pinHiddenEditText.getText().subSequence(0, pinHiddenEditText.length() - 1));
                        }

                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * Any PIN box that gains focus hands focus and the keyboard to the hidden field, so digits are
     * never typed into a box directly. Loss of focus and views other than the four boxes are
     * ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.pinOneEditText:
                if (!hasFocus) {
                    return;
                }
                break;
            case R.id.pinTwoEditText:
                if (!hasFocus) {
                    return;
                }
                break;
            case R.id.pinThreeEditText:
                if (!hasFocus) {
                    return;
                }
                break;
            case R.id.pinFourEditText:
                if (!hasFocus) {
                    return;
                }
                break;
            default:
                return;
        }
        requestFocusOn(pinHiddenEditText);
        showKeyboardOn(pinHiddenEditText);
    }

    /**
     * Asks the input method to show the keyboard for the given field; a null field is ignored.
     */
    public void showKeyboardOn(TextInputEditText textInputEditText) {
        if (textInputEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textInputEditText, 0);
    }


    /**
     * Requires a non-empty employee ID and at least one non-empty PIN box. A partly filled PIN
     * passes this check; for example "4" in box one alone gives mpin "4". Online, it sends a TYPE
     * "1" UserLogin with the Firebase token. Offline, it checks against the stored configuration
     * and the version saved by the last online login.
     */
    public final void validatePinInputs() {
        boolean loginCheck = true;
        boolean passwordCheck = true;

        if (TextUtils.isEmpty(employeeId)) {
            employeeIdLayout.setError(getResources().getString(R.string.cannot_be_empty));
            loginCheck = false;
        } else {
            employeeIdLayout.setError(null);
        }

        if (TextUtils.isEmpty(pinOneValue) && TextUtils.isEmpty(pinTwoValue) && TextUtils.isEmpty(pinThreeValue) && TextUtils.isEmpty(pinFourValue)) {
            passwordErrorView.setVisibility(View.VISIBLE);
            passwordErrorView.setText(getResources().getString(R.string.please_enter_pin));
            passwordCheck = false;
        } else {
            passwordErrorView.setVisibility(View.INVISIBLE);
        }

        if (loginCheck && passwordCheck) {
            String[] loginPin = new String[]{employeeId, mpin, imei, macAddress, "1", "", fcmToken};
            if (networkChecker.isConnected()) {
                new UserLoginTask().execute(loginPin);

                progressDialog = new LoadingDialog.LoadingDialogBuilder(context)
                        .title(R.string.app_name)
                        .content(R.string.loading)
                        .progress(true, 0)
                        .autoDismiss(false)
                        .cancelable(false)
                        .widgetColorRes(R.color.colorPrimary)
                        .show();
            } else {
                // The version saved by the last successful online login; the offline login is
                // allowed only when it still matches the installed version.
                appVersion = PreferenceHelper.getString(context, "appVersion");
                // An offline login needs a configuration saved by an earlier online login; without
                // one, only the no-internet alert is shown.
                if (database.getFirstDeviceConfig() != null) {
                    String encEmpCode = employee.getEmpCode();
                    boolean empCheck = true, passCheck = true;
                    try {
                        encEmpCode = cipher.decrypt(encEmpCode);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // The employee code comparison ignores case, so "ab12" matches a stored
                    // "AB12".
                    if (encEmpCode.equalsIgnoreCase(employeeId)) {
                        employeeIdLayout.setError(null);
                    } else {
                        employeeIdLayout.setError(getResources().getString(R.string.emp_code_not_match));
                        empCheck = false;
                    }
                    // The stored PIN is the mpin that UserLoginTask saved when it created the
                    // configuration, and it is compared as text.
                    if (employee.getMpin().equalsIgnoreCase(mpin)) {
                        passwordErrorView.setError(null);
                    } else {
                        passwordErrorView.setError(getResources().getString(R.string.password_not_match));
                        passCheck = false;
                    }

                    // When the stored server version differs from the installed one, the login is
                    // refused even if the credentials match. The dialog's OK button then closes
                    // the activity.
                    if (appVersion.equalsIgnoreCase(latestVersion)) {
                        if (empCheck && passCheck) {
                            if (employee.getLoginType() == 1) {
                                Intent i = new Intent(context, MainActivity.class);
                                i.putExtra("IMEINumber", imei);
                                i.putExtra("MACAddress", macAddress);
                                i.putExtra("employeeID", employeeId);
                                i.putExtra("Tag", "0");
                                startActivity(i);
                                finish();
                            } else {
                                showDeviceAuthorizationDialog();
                            }
                        }
                    } else {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setTitle(getResources().getString(R.string.alert_version));
                        alertDialogBuilder.setMessage(getResources().getString(R.string.update_version_message) + appVersion);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ok), null);
                        final AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                        // AlertDialog creates its buttons during show(), so getButton is called
                        // afterwards. The replaced click listener finishes the activity before
                        // cancelling the dialog.
                        Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        buttonNegative.setTextColor(getResources().getColor(R.color.red_700));
                        buttonNegative.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                               finish();
                                alertDialog.cancel();
                            }
                        });

                    }
                } else {
                    DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.no_internet_connection), "Alert");
                }
            }
        }
    }

    /**
     * Posts the device JSON to the ValidateUser SOAP operation as the EMPDATA property. On the
     * reply it updates the stored configuration and then runs performLocalLogin.
     */
    public class ValidateUserTask extends AsyncTask<String, Void, Void> {
        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(String... params) {
            try {
                String[] propertyName = new String[]{"EMPDATA"};
                validateResponse = webService.invokeService("https://soap.waterboard.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "ValidateUser", params, propertyName);
            } catch (Exception e) {
                // A failed call leaves validateResponse unchanged, which is "" on first use. Gson
                // then yields null in onPostExecute, and the resulting exception is saved as an
                // error record.
                e.toString();
            }

            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onPostExecute(Void result) {
            try {
                // Only the first element of the reply array is used; an empty array does nothing.
                LoginResponse[] loginProperties = jsonParser.fromJson(validateResponse, LoginResponse[].class);
                if (loginProperties.length > 0) {
                    // deviceAuthorization must be numeric text; anything else throws and lands in
                    // the error-record path below, before any database update.
                    int deviceAuthorization = Integer.parseInt(loginProperties[0].getDeviceAuthorization());
                    database.updateDeviceConfig(PreferenceHelper.getString(context, "empcode"), loginProperties[0].getEmployeeName(), loginProperties[0].getDesignation(),
                            new CryptoHelper().encrypt(loginProperties[0].getEncryptedPassword()),
                            loginProperties[0].getDepartmentCode(), loginProperties[0].getRole(), loginProperties[0].getBranch(),
                            deviceAuthorization, loginProperties[0].getStatusCode(), loginProperties[0].getAppVersion(), loginProperties[0].getLoggedFlag());
                    performLocalLogin();
                    // Each preference is removed and then written again from the reply, so
                    // appVersion, appIsLogged and deviceAuthorization always reflect the latest
                    // validation.
                    PreferenceHelper.remove(context, "appVersion");
                    PreferenceHelper.remove(context, "deviceAuthorization");
                    PreferenceHelper.remove(context, "appIsLogged");
                    PreferenceHelper.putString(context, "appVersion", loginProperties[0].getAppVersion());
                    PreferenceHelper.putString(context, "appIsLogged", loginProperties[0].getLoggedFlag());
                    PreferenceHelper.putString(context, "deviceAuthorization", loginProperties[0].getDeviceAuthorization());

                }
            } catch (Exception e) {
                Number lastUploadId = database.getMaxUploadId();
                if (lastUploadId == null) {
                    errorCount = 1;
                } else {
                    errorCount = lastUploadId.intValue() + 1;
                }
                DeviceInfoModel deviceInfoModel = null;
                try {
                    deviceInfoModel = new DeviceInfoModel(errorCount, serverEmpCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
                            "LoginActivity", "downloadMeterStatus", e.toString(), 0, timestamp, "1");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                database.saveUploadRecord(deviceInfoModel);
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Calls the UserLogin SOAP operation with seven positional parameters. The same task serves
     * normal login with TYPE "1" and the forgot-PIN request with TYPE "3". onPostExecute then
     * branches on the reply's message, deviceAuthorization, version, registration status and
     * logged flag.
     */
    public class UserLoginTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            try {
                String[] propertyName = new String[]{"NAME", "MPIN", "IMEI", "MAC", "TYPE", "NEWMPIN", "deviceID"};
                observationsResponse = webService.invokeService("https://soap.waterboard.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "UserLogin", params, propertyName);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(Void result) {
            DeviceInfoModel deviceInfoModel = null;
            try {
                LoginResponse[] loginProperties = jsonParser.fromJson(observationsResponse, LoginResponse[].class);
                if (loginProperties.length > 0) {
                    // The success path needs the message "Success" and deviceAuthorization "1",
                    // both compared without regard to case. Every other reply goes to the message
                    // checks further down.
                    if (loginProperties[0].getMessage().equalsIgnoreCase("Success") && loginProperties[0].getDeviceAuthorization().equalsIgnoreCase("1")) {
                        progressDialog.dismiss();
                        registrationStatus = loginProperties[0].getRegistrationStatus();
                        appVersion = loginProperties[0].getAppVersion();
                        userId = loginProperties[0].getEncryptedUserId();
                        loggedFlag = loginProperties[0].getLoggedFlag();
                        startTime = loginProperties[0].getStartTime();
                        endTime = loginProperties[0].getEndTime();
                        // The user id and the server employee code are encrypted with the shared
                        // cipher before storage. encEmpCode is the form saved in the configuration
                        // and in preferences.
                        String encryptedUserId = cipher.encrypt(userId);
                        serverEmpCode = loginProperties[0].getServerEmpCode();
                        String encEmpCode = cipher.encrypt(serverEmpCode);
                        statusCode = loginProperties[0].getStatusCode();
                        // The server-issued password is kept in memory because requestLogin and
                        // the later chain tasks send it as their second parameter.
                        password = loginProperties[0].getPassword();

                        // The server's appVersion must equal the installed versionName; otherwise
                        // a blocking update alert closes the screen.
                        if (appVersion.equalsIgnoreCase(latestVersion)) {

                            // The literal text "NULL", in any case, marks an unregistered
                            // employee, who is sent to RegisterActivity.
                            if (registrationStatus.equalsIgnoreCase("NULL")) {
                                Intent i = new Intent(context, RegisterActivity.class);
                                i.putExtra("IMEINumber", imei);
                                i.putExtra("MACAddress", macAddress);
                                i.putExtra("employeeID", employeeId);
                                startActivity(i);
                                finish();
                            } else {
                                loginType = Integer.parseInt(loginProperties[0].getDeviceAuthorization());
                                String deviceAuthorization = loginProperties[0].getDeviceAuthorization();
                                String appVersion = loginProperties[0].getAppVersion();

                                if (loginProperties[0].getDeviceAuthorization().equals("1")) {
                                    // Only loggedFlag "1" opens MainActivity and stores the
                                    // session. The activity is finished first, and the database
                                    // and preference writes below still run in this callback.
                                    if (loginProperties[0].getLoggedFlag().equals("1")) {
                                        Intent i = new Intent(context, MainActivity.class);
                                        i.putExtra("IMEINumber", imei);
                                        i.putExtra("MACAddress", macAddress);
                                        i.putExtra("employeeID", employeeId);
                                        i.putExtra("Tag", "0");
                                        LoginActivity.this.startActivity(i);
                                        LoginActivity.this.finish();

                                        // The existing configuration is cleared before the null
                                        // check below, which then decides between inserting a
                                        // fresh record and updating one.
                                        database.clearDeviceConfig();

                                        // These four counters are reset to "0" for the new
                                        // session.
                                        PreferenceHelper.putString(context, "readingnotdone", "0");
                                        PreferenceHelper.putString(context, "readingnotuploaded", "0");
                                        PreferenceHelper.putString(context, "billNotDone", "0");
                                        PreferenceHelper.putString(context, "billNotuploaded", "0");
                                        PreferenceHelper.putString(context, "appVersion", appVersion);
                                        PreferenceHelper.putString(context, "ermail", encryptedUserId);
                                        PreferenceHelper.putString(context, "deviceAuthorization", deviceAuthorization);
                                        PreferenceHelper.putString(context, "appIsLogged", loggedFlag);

                                        PreferenceHelper.putString(context, "STARTTIME", startTime);
                                        PreferenceHelper.putString(context, "ENDTIME", endTime);

                                        if (database.getFirstDeviceConfig() == null) {
                                            // The new configuration id is one past the highest
                                            // stored id; for example, a maximum of 4 gives 5, and
                                            // an empty table gives 1.
                                            Number lastId = database.getMaxDeviceId();
                                            int id;
                                            if (lastId == null)
                                                id = 1;
                                            else
                                                id = lastId.intValue() + 1;

                                            // The encrypted server code is used for both code
                                            // fields. The PIN is stored as typed, and loginType
                                            // carries the parsed deviceAuthorization that
                                            // performLocalLogin and the offline path later test.
                                            DeviceConfig deviceConfig = new DeviceConfig(id, encEmpCode, encEmpCode, loginProperties[0].getEmployeeName(),
                                                    loginProperties[0].getDesignation(), encryptedUserId, loginProperties[0].getDepartmentCode(), 0,
                                                    loginProperties[0].getRole(), loginProperties[0].getBranch(), mpin, "", loginType,
                                                    imei, macAddress, loginProperties[0].getStatusCode(), loginProperties[0].getAppVersion(), loginProperties[0].getLoggedFlag());
                                            database.saveDeviceConfig(deviceConfig);

                                            // empCode and empName go to MyPrefsFile, which
                                            // prefills the ID fields on the next launch. The other
                                            // values go through PreferenceHelper. The editor's
                                            // values are written only when apply is called at the
                                            // end.
                                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                            editor.putString("empCode", encEmpCode);
                                            editor.putString("empName", cipher.encrypt(loginProperties[0].getEmployeeName()));
                                            PreferenceHelper.putString(context, "readerID", deviceConfig.getReaderId());
                                            PreferenceHelper.putString(context, "empcode", encEmpCode);
                                            String mPin = cipher.encrypt(mpin);
                                            // The "password" preference holds the encrypted PIN,
                                            // and the chain tasks decrypt it to use as their
                                            // SessionToken.
                                            PreferenceHelper.putString(context, "password", mPin);
                                            String SEID = cipher.encrypt(password);
                                            // SEID holds the server-issued password, encrypted.
                                            PreferenceHelper.putString(context, "SEID", SEID);
                                            editor.apply();
                                        } else {
                                            database.updateDeviceConfig(encEmpCode, loginProperties[0].getEmployeeName(),
                                                    loginProperties[0].getDesignation(), new CryptoHelper().encrypt(loginProperties[0].getEncryptedPassword()),
                                                    loginProperties[0].getDepartmentCode(), loginProperties[0].getRole(), loginProperties[0].getBranch(),
                                                    loginType, loginProperties[0].getStatusCode(), loginProperties[0].getAppVersion(), loginProperties[0].getLoggedFlag());

                                        }

                                    } else {
                                        if (loginProperties[0].getDeviceAuthorization().equals("0")) {
                                            Toast.makeText(context, loginProperties[0].getMessage(), Toast.LENGTH_SHORT).show();
                                            showDeviceAuthorizationDialog();

                                            if (database.getFirstDeviceConfig() == null) {
                                                Number lastId = database.getMaxDeviceId();
                                                int id;
                                                if (lastId == null)
                                                    id = 1;
                                                else
                                                    id = lastId.intValue() + 1;

                                                DeviceConfig deviceConfig = new DeviceConfig(id, encEmpCode, encEmpCode, loginProperties[0].getEmployeeName(),
                                                        loginProperties[0].getDesignation(), encryptedUserId, loginProperties[0].getDepartmentCode(), 0,
                                                        loginProperties[0].getRole(), loginProperties[0].getBranch(), mpin, "", loginType,
                                                        imei, macAddress, loginProperties[0].getStatusCode(), loginProperties[0].getAppVersion(), loginProperties[0].getLoggedFlag());
                                                database.saveDeviceConfig(deviceConfig);
                                            } else {
                                                database.updateDeviceConfig(encEmpCode, loginProperties[0].getEmployeeName(),
                                                        loginProperties[0].getDesignation(), new CryptoHelper().encrypt(loginProperties[0].getEncryptedPassword()),
                                                        loginProperties[0].getDepartmentCode(), loginProperties[0].getRole(), loginProperties[0].getBranch(),
                                                        loginType, loginProperties[0].getStatusCode(), loginProperties[0].getAppVersion(), loginProperties[0].getLoggedFlag());

                                            }
                                        }
                                    }
                                }
                            }
                            // Runs after every success reply whose version matches, including the
                            // RegisterActivity branch, so the master-data chain starts whenever
                            // the version check passes.
                            requestLogin();
                        } else {
                            // The alert shows the installed version after the update message, and
                            // OK closes this screen.
                            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoginActivity.this);
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setTitle(getResources().getString(R.string.alert_version));
                            alertDialogBuilder.setMessage(getResources().getString(R.string.update_version_message) + latestVersion);
                            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    dialog.cancel();
                                }
                            });

                            final AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        }
                    } else {
                        // Failure messages are matched as exact text, ignoring case. "Wrong
                        // Password" clears all four boxes and the hidden field so the PIN can be
                        // typed again.
                        if (loginProperties[0].getMessage().equalsIgnoreCase("Wrong Password")) {
                            pinOneEditText.setText(null);
                            pinTwoEditText.setText(null);
                            pinThreeEditText.setText(null);
                            pinFourEditText.setText(null);
                            pinHiddenEditText.setText(null);

                            Toast.makeText(context, "Wrong mPIN", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        } else {
                            if (loginProperties[0].getMessage().equalsIgnoreCase("You are not belongs from MRBD department")) {
                                showDepartmentDialog();
                                progressDialog.dismiss();
                            } else {
                                // Any message other than "SMS Sent" falls through to the
                                // device-authorization alert, which restarts the app when closed.
                                if (!loginProperties[0].getMessage().equalsIgnoreCase("SMS Sent")) {
                                    progressDialog.dismiss();
                                    showDeviceAuthorizationDialog();
                                } else {
                                    showSmsSentDialog();
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // The error record for this task is tagged "LoginButtonClick" and stores only the
                // exception message, where the other tasks store the full toString.
                Number lastUploadId = database.getMaxUploadId();
                progressDialog.dismiss();
                if (lastUploadId == null) {
                    errorCount = 1;
                } else {
                    errorCount = lastUploadId.intValue() + 1;
                }
                try {
                    deviceInfoModel = new DeviceInfoModel(errorCount, serverEmpCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
                            "LoginActivity", "LoginButtonClick", e.getMessage(), 0, timestamp, "1");

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                database.saveUploadRecord(deviceInfoModel);
            }
        }
    }

    /**
     * Second step of the chain: fetches meter observation codes with the decrypted "empcode" and
     * "password" preferences as credentials, replaces the DfmMaster table, and then starts
     * MeterStatusTask.
     */
    public class MeterObservationsTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            try {
                String[] propertyName = new String[]{"EmpCode", "SessionToken"};
                String encEmpCode = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "empcode"));
                String encPassword = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "password"));
                observationsResponse = webService.invokeServiceWithAuth("https://soap.waterboard.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "MeterObservations", encEmpCode, encPassword, params, propertyName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                MeterObservationDto[] meterObservationProperties = jsonParser.fromJson(observationsResponse, MeterObservationDto[].class);
                // The table is cleared only when the reply holds at least one row, so an empty
                // reply keeps the previously downloaded observations.
                if (meterObservationProperties.length > 0) {
                    database.deleteDfmMasters();
                    for(MeterObservationDto meter : meterObservationProperties) {
                        // Each numeric field arrives as text. A value that does not parse throws,
                        // and the empty catch then skips the remaining rows and does not start
                        // MeterStatusTask.
                        int id = Integer.parseInt(meter.getId());
                        int observationCode = Integer.parseInt(meter.getObservationCode());
                        int category = Integer.parseInt(meter.getCategory());
                        int sequence = Integer.parseInt(meter.getSequence());
                        DfmMaster dfmMaster = new DfmMaster(id, observationCode, meter.getDescription(), sequence, category);
                        database.saveDfmMaster(dfmMaster);
                    }
                }
                // The next task receives the same employee ID and server password as this one.
                String[] statusParam = new String[]{employeeId, password};
                new MeterStatusTask().execute(statusParam);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Third step of the chain: replaces the meter status table and then starts TariffTask. On
     * failure it saves an error record and the chain ends.
     */
    public class MeterStatusTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            try {
                String[] propertyName = new String[]{"EmpCode", "SessionToken"};
                String empCode = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "empcode"));
                String pwd = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "password"));
                meterStatusResponse = webService.invokeServiceWithAuth("https://soap.waterboard.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "MeterStatus", empCode, pwd, params, propertyName);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                MeterStatusDto[] meterStatusProperties = jsonParser.fromJson(meterStatusResponse, MeterStatusDto[].class);
                if (meterStatusProperties.length > 0) {
                    database.deleteMeterStatuses();
                    for (MeterStatusDto meterStatus: meterStatusProperties) {
                        // The short code is the status code without its first two characters, for
                        // example "AB12" becomes "12". A code shorter than two characters throws
                        // into the error-record path.
                        MeterStatus meterStatusEntity = new MeterStatus(meterStatus.getStatusId(), meterStatus.getStatusCode().substring(2),
                                meterStatus.getStatusCode(), meterStatus.getDescription(), meterStatus.getShortName(), meterStatus.getReadingRequired(),
                                meterStatus.getType(), meterStatus.getRemarks(), meterStatus.getAverageRequired(), meterStatus.getBillingFlag());
                        database.saveMeterStatus(meterStatusEntity);
                    }
                }
                String[] tariffParam = new String[]{employeeId, password};
                new TariffTask().execute(tariffParam);
            } catch (Exception e) {
                Number lastUploadId = database.getMaxUploadId();
                if (lastUploadId == null) {
                    errorCount = 1;
                } else {
                    errorCount = lastUploadId.intValue() + 1;
                }
                DeviceInfoModel deviceInfoModel = null;
                try {
                    deviceInfoModel = new DeviceInfoModel(errorCount, serverEmpCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
                            "LoginActivity", "downloadMeterStatus", e.toString(), 0, timestamp, "1");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                database.saveUploadRecord(deviceInfoModel);
            }
        }
    }

    /**
     * Final step of the chain: replaces the tariff name table and dismisses the progress dialog
     * that requestLogin opened.
     */
    public class TariffTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            try {
                String[] propertyName = new String[]{"EmpCode", "SessionToken"};
                String empCode = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "empcode"));
                String pwd = new CryptoHelper().decrypt(PreferenceHelper.getString(context, "password"));
                tariffResponse = webService.invokeServiceWithAuth("https://soap.waterboard.example/webservice/mreading.asmx", "http://tempuri.org/",
                        "Tariff", empCode, pwd, params, propertyName);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                TariffDto[] tarifPropertise = jsonParser.fromJson(tariffResponse, TariffDto[].class);
                if (tarifPropertise.length > 0) {
                    // The old tariff rows are deleted only when the reply is non-empty, and each
                    // tariff is saved as a code and name pair.
                    database.deleteNameMasters();
                    for (TariffDto tariff : tarifPropertise) {
                        DownloadTarifData tariffEntity = new DownloadTarifData(tariff.getTariffCode(), tariff.getTariffName());
                        database.saveDownloadTarif(tariffEntity);
                    }
                }
                progressDialog.dismiss();

            } catch (Exception e) {
                Number lastUploadId = database.getMaxUploadId();
                if (lastUploadId == null) {
                    errorCount = 1;
                } else {
                    errorCount = lastUploadId.intValue() + 1;
                }
                DeviceInfoModel deviceInfoModel = null;
                try {
                    deviceInfoModel = new DeviceInfoModel(errorCount, serverEmpCode, imei, Build.MODEL, Build.MANUFACTURER, Build.VERSION.SDK_INT, appVersion,
                            "LoginActivity", "downloadMeterStatus", e.toString(), 0, timestamp, "1");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                database.saveUploadRecord(deviceInfoModel);
            }
        }
    }


    /**
     * Static accessors for the activity's fields follow. Each setter stores the value and returns
     * the same value it was given.
     */
    public static int getLoginType(LoginActivity loginActivity) {
        return loginActivity.loginType;
    }

    public static int setLoginType(LoginActivity loginActivity, int loginType) {
        loginActivity.loginType = loginType;
        return loginType;
    }

    public static ReadingRepository getDatabase(LoginActivity loginActivity) {
        return loginActivity.database;
    }

    public static void showDeviceAuthorizationDialog(LoginActivity loginActivity) {
        loginActivity.showDeviceAuthorizationDialog();
    }

    public static void requestLogin(LoginActivity loginActivity) {
        loginActivity.requestLogin();
    }

    public static TextInputEditText getPinHiddenEditText(LoginActivity loginActivity) {
        return loginActivity.pinHiddenEditText;
    }

    public static void showDepartmentDialog(LoginActivity loginActivity) {
        loginActivity.showDepartmentDialog();
    }

    public static void showSmsSentDialog(LoginActivity loginActivity) {
        loginActivity.showSmsSentDialog();
    }

    public static int getErrorCount(LoginActivity loginActivity) {
        return loginActivity.errorCount;
    }

    public static int setErrorCount(LoginActivity loginActivity, int errorCount) {
        loginActivity.errorCount = errorCount;
        return errorCount;
    }

    public static String getMeterStatusResponse(LoginActivity loginActivity) {
        return loginActivity.meterStatusResponse;
    }

    public static String setMeterStatusResponse(LoginActivity loginActivity, String meterStatusResponse) {
        loginActivity.meterStatusResponse = meterStatusResponse;
        return meterStatusResponse;
    }

    public static String getMacAddress(LoginActivity loginActivity) {
        return loginActivity.macAddress;
    }

    public static String getTariffResponse(LoginActivity loginActivity) {
        return loginActivity.tariffResponse;
    }

    public static String setTariffResponse(LoginActivity loginActivity, String tariffResponse) {
        loginActivity.tariffResponse = tariffResponse;
        return tariffResponse;
    }

    public static String getValidateResponse(LoginActivity loginActivity) {
        return loginActivity.validateResponse;
    }

    public static String setValidateResponse(LoginActivity loginActivity, String validateResponse) {
        loginActivity.validateResponse = validateResponse;
        return validateResponse;
    }

    public static void performLocalLogin(LoginActivity loginActivity) {
        loginActivity.performLocalLogin();
    }

    /**
     * Set from the employee field on every login click and in performLocalLogin. It is the first
     * parameter of UserLogin and of each chain call.
     */
    public String employeeId = "";

    /**
     * Empty until a successful UserLogin reply supplies the server password used by the chain
     * calls.
     */
    public String password = "";

    public static String getEmployeeId(LoginActivity loginActivity) {
        return loginActivity.employeeId;
    }

    public static boolean isLanguageChangePending(LoginActivity loginActivity) {
        return loginActivity.languageChangePending;
    }

    public static String setEmployeeId(LoginActivity loginActivity, String employeeId) {
        loginActivity.employeeId = employeeId;
        return employeeId;
    }

    public static boolean setLanguageChangePending(LoginActivity loginActivity, boolean languageChangePending) {
        loginActivity.languageChangePending = languageChangePending;
        return languageChangePending;
    }

    public static EditText getEmployeeIdEditText(LoginActivity loginActivity) {
        return loginActivity.employeeIdEditText;
    }

    public static String getLanguageCode(LoginActivity loginActivity) {
        return loginActivity.languageCode;
    }

    public static String getPinOneValue(LoginActivity loginActivity) {
        return loginActivity.pinOneValue;
    }

    public static EditText getPinTwoEditText(LoginActivity loginActivity) {
        return loginActivity.pinTwoEditText;
    }

    public static String setPinOneValue(LoginActivity loginActivity, String pinOneValue) {
        loginActivity.pinOneValue = pinOneValue;
        return pinOneValue;
    }

    public static String setLanguageCode(LoginActivity loginActivity, String languageCode) {
        loginActivity.languageCode = languageCode;
        return languageCode;
    }

    public static EditText getPinOneEditText(LoginActivity loginActivity) {
        return loginActivity.pinOneEditText;
    }

    public static String getPinThreeValue(LoginActivity loginActivity) {
        return loginActivity.pinThreeValue;
    }

    public static String getPinTwoValue(LoginActivity loginActivity) {
        return loginActivity.pinTwoValue;
    }

    public static String setPinThreeValue(LoginActivity loginActivity, String pinThreeValue) {
        loginActivity.pinThreeValue = pinThreeValue;
        return pinThreeValue;
    }

    public static String setPinTwoValue(LoginActivity loginActivity, String pinTwoValue) {
        loginActivity.pinTwoValue = pinTwoValue;
        return pinTwoValue;
    }

    public static EditText getPinThreeEditText(LoginActivity loginActivity) {
        return loginActivity.pinThreeEditText;
    }

    public static String getPinFourValue(LoginActivity loginActivity) {
        return loginActivity.pinFourValue;
    }

    public static String setPinFourValue(LoginActivity loginActivity, String pinFourValue) {
        loginActivity.pinFourValue = pinFourValue;
        return pinFourValue;
    }

    public static EditText getPinFourEditText(LoginActivity loginActivity) {
        return loginActivity.pinFourEditText;
    }

    public static String getMpin(LoginActivity loginActivity) {
        return loginActivity.mpin;
    }

    public static String setMpin(LoginActivity loginActivity, String mpin) {
        loginActivity.mpin = mpin;
        return mpin;
    }

    public static void validatePinAndLogin(LoginActivity loginActivity) {
        loginActivity.validatePinInputs();
    }

    /**
     * Reads the "auto_time" setting from Settings.Global on API 17 and above, and from
     * Settings.System before that. A missing value defaults to 0, which counts as disabled and
     * blocks the login click.
     */
    public static boolean isAutoTimeEnabled(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(contentResolver, "auto_time", 0) == 1;
        }
        return Settings.System.getInt(contentResolver, "auto_time", 0) == 1;
    }

    public static AppCompatDialog getForgetPinDialog(LoginActivity loginActivity) {
        return loginActivity.forgetPinDialog;
    }

    public static String getForgotEmpId(LoginActivity loginActivity) {
        return loginActivity.forgotEmpId;
    }

    public static String setForgotEmpId(LoginActivity loginActivity, String forgotEmpId) {
        loginActivity.forgotEmpId = forgotEmpId;
        return forgotEmpId;
    }

    /**
     * The field is made focusable in touch mode before requesting focus, so the request also
     * succeeds when the user is touching the screen rather than using a keyboard.
     */
    public static void requestFocusOn(TextInputEditText textInputEditText) {
        if (textInputEditText == null) {
            return;
        }
        textInputEditText.setFocusable(true);
        textInputEditText.setFocusableInTouchMode(true);
        textInputEditText.requestFocus();
    }

    public static Context getContext(LoginActivity loginActivity) {
        return loginActivity.context;
    }

    public static TextInputEditText getForgotEmpIdEditText(LoginActivity loginActivity) {
        return loginActivity.forgotEmpIdEditText;
    }

    public static TextInputLayout getForgotEmpIdLayout(LoginActivity loginActivity) {
        return loginActivity.forgotEmpIdLayout;
    }

    public static NetworkChecker getNetworkChecker(LoginActivity loginActivity) {
        return loginActivity.networkChecker;
    }

    public static LoadingDialog getProgressDialog(LoginActivity loginActivity) {
        return loginActivity.progressDialog;
    }

    public static LoadingDialog setProgressDialog(LoginActivity loginActivity, LoadingDialog progressDialog) {
        loginActivity.progressDialog = progressDialog;
        return progressDialog;
    }

    public static String getObservationsResponse(LoginActivity loginActivity) {
        return loginActivity.observationsResponse;
    }

    public static String setObservationsResponse(LoginActivity loginActivity, String observationsResponse) {
        loginActivity.observationsResponse = observationsResponse;
        return observationsResponse;
    }

    public static SoapServiceClient getWebService(LoginActivity loginActivity) {
        return loginActivity.webService;
    }

    public static Gson getJsonParser(LoginActivity loginActivity) {
        return loginActivity.jsonParser;
    }

    public static String getServerEmpCode(LoginActivity loginActivity) {
        return loginActivity.serverEmpCode;
    }

    public static String setServerEmpCode(LoginActivity loginActivity, String serverEmpCode) {
        loginActivity.serverEmpCode = serverEmpCode;
        return serverEmpCode;
    }

    public static String setStatusCode(LoginActivity loginActivity, String statusCode) {
        loginActivity.statusCode = statusCode;
        return statusCode;
    }

    public static String getPassword(LoginActivity loginActivity) {
        return loginActivity.password;
    }

    public static String setPassword(LoginActivity loginActivity, String password) {
        loginActivity.password = password;
        return password;
    }

    public static String getImei(LoginActivity loginActivity) {
        return loginActivity.imei;
    }

}
