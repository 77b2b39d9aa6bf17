/*
 * Runs the main drawer screen of the meter reading app. At creation it reads launch extras and
 * encrypted preferences, then puts one fragment at a time into a single container as drawer items
 * are chosen, setting the toolbar title to match. Device identifiers taken from the launch intent
 * are passed on to the notification, master-data and login screens. Logout runs a background SOAP
 * session-termination call; its string result is kept in a shared field, and onPostExecute reads
 * it to decide whether to return to login. A drawer action exports the local database to
 * app-specific external storage, and pause and resume hand a session timeout to the App object,
 * restarting from the splash screen once it has expired.
 */
package elink.mjp.water.meterreading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.Login.LoginActivity;
import elink.mjp.water.meterreading.Notification.Activity_Notification;
import elink.mjp.water.meterreading.masterdata.ActivityDownloadMaster;

import java.io.File;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

import unnamed.AllocatedBillFragment;
import unnamed.AdminDeleteFragment;
import unnamed.BillSummaryFragment;
import unnamed.ChangePinFragment;
import unnamed.CryptoHelper;
import unnamed.DeleteBillFragment;
import unnamed.DeviceConfig;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HolidayListFragment;
import unnamed.LoadingDialog;
import unnamed.NewConsumerReadingFragment;
import unnamed.PreferenceHelper;
import unnamed.ReReadingFragment;
import unnamed.ReadingRepository;
import unnamed.ReadingSummaryFragment;
import unnamed.RealmDatabase;
import unnamed.AllocatedReadingsFragment;
import unnamed.SessionTimeoutActivity;
import unnamed.SoapServiceClient;

public class MainActivity extends SessionTimeoutActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * tag holds the "Tag" launch extra: "0" means the device identifiers came with the intent, and
     * "3" opens re-reading first. deviceAuthorization and appIsLogged are preference flags checked
     * at the end of onCreate.
     */
    public String tag = "", deviceAuthorization = "", appIsLogged = "", empCode = "";
    public Context appContext;
    public RealmDatabase realmHelper;
    public Toolbar toolbar;
    public Fragment currentFragment;
    public TextView empIdText;
    public ReadingRepository repository;
    public DeviceConfig employee;
    public String backupFileName = "watermeter_backup.realm";
    public String imeiNumber, macAddress, employeeId;
    public SoapServiceClient soapServiceClient;
    public SecureRandom secureRandom;
    public KeyGenerator keyGenerator;
    public CryptoHelper cipher;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * while it is true exits the activity.
     */
    public boolean backPressedOnce = false;
    /**
     * Session token sent as the second logout parameter. It holds the decrypted SEID preference,
     * or the stored string if decryption threw.
     */
    public String seid = "";
    /**
     * Sixteen bytes, filled with random data in onCreate.
     */
    public byte[] iv = new byte[16];

    /**
     * Both permissions are requested together, with request code 1, before a backup.
     */
    public static String[] storagePermissions = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        realmHelper = RealmDatabase.getInstance();
        Intent intent = getIntent();
        tag = intent.getStringExtra("Tag");

        // Only a "0" tag carries the identifiers; with any other tag imeiNumber, macAddress and
        // employeeId stay null, and those are the values forwarded to other screens.
        if (tag.equalsIgnoreCase("0")) {
            imeiNumber = intent.getStringExtra("IMEINumber");
            macAddress = intent.getStringExtra("MACAddress");
            employeeId = intent.getStringExtra("employeeID");
        }

        new Gson();
        soapServiceClient=new SoapServiceClient();

        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            // Fresh random bytes fill the IV buffer each time the activity is created.
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);

            cipher = new CryptoHelper();

        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext = this;

        repository = new ReadingRepository(this);

        // The SEID and employee code are stored encrypted. Each is decrypted in place, and if
        // decryption throws the field keeps the stored string.
        seid = PreferenceHelper.getString(getApplicationContext(), "SEID");
        try {
            seid = cipher.decrypt(seid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        empCode = PreferenceHelper.getString(getApplicationContext(), "empcode");
        try {
            empCode = cipher.decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lookup uses the empcode preference exactly as stored, not the decrypted empCode. The
        // DeviceConfig it returns supplies the user status that gates new consumer readings.
        employee = repository
                .getDeviceConfigByEmp(PreferenceHelper.getString(appContext, "empcode"));
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        empIdText = findViewById(R.id.emp_nav_id);

        toolbar.setTitle(getResources().getString(R.string.reading_summary));
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        // Rebinds empIdText to the view inside the navigation header, which is the one that gets
        // the employee code at the end of onCreate.
        empIdText = navigationView
                .getHeaderView(0)
                .findViewById(R.id.emp_nav_id);

        navigationView.setNavigationItemSelectedListener(this);

        // Tag "3" starts on re-reading with a matching title; any other tag keeps the reading
        // summary title set above.
        if (tag.equalsIgnoreCase("3")) {
            currentFragment = new ReReadingFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.re_reading));
        } else {
            currentFragment = new ReadingSummaryFragment();
            showFragment();
        }
        // The summary item is marked checked in both cases, even when re-reading is shown.
        navigationView.setCheckedItem(R.id.nav_summary);
        Menu navigationMenu = navigationView.getMenu();
        MenuItem versionItem = navigationMenu.findItem(R.id.navVersionName);
        MenuItem imeiItem = navigationMenu.findItem(R.id.navIMEINumber);

        imeiItem.setTitle(getResources().getString(R.string.imei)+" "+imeiNumber);
        // Get version and set it to version item
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // If the package lookup throws, the exception is only logged and the version item
            // keeps its default title.
            versionItem.setTitle(getResources().getString(R.string.version)+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        deviceAuthorization = PreferenceHelper.getString(appContext, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getString(appContext, "appIsLogged");
        empIdText.setText(getResources().getString(R.string.empId) + " " + empCode);

        // Device authorization is checked first. The admin logout prompt appears only when
        // deviceAuthorization is not "0" and appIsLogged is "0"; with "0" and "0", only the
        // authorization dialog is shown.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            showAdminLogoutDialog();
        }

    }

    /**
     * LogoutTask writes this on a background thread, and onPostExecute reads it on the main
     * thread. It starts empty, so if the service call throws on the first logout, the failure
     * branch runs.
     */
    public String sessionResult="";
    public void showFragment() {
        // Does nothing when no fragment is set. Otherwise it replaces whatever fills the container
        // without adding a back stack entry, so Back never returns to an earlier fragment.
        if (currentFragment != null) {
            FragmentTransaction fragmentTransactionHelper = getSupportFragmentManager().beginTransaction();
            fragmentTransactionHelper
                    .replace(R.id.container, currentFragment);
            fragmentTransactionHelper.commit();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press and only closes.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }

            // Example: a press at 0 ms shows the toast, and a second press at 1500 ms exits. If
            // the second press comes at 2500 ms, the flag has already been reset, so it counts as
            // a first press again.
            backPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.please_click_back_again_to_exit), Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_notification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both menu actions forward the same three launch identifiers under the same extra keys.
        if (id == R.id.action_notification) {
            Intent intent = new Intent(this, Activity_Notification.class);
            // Set the extra data using putExtra
            intent.putExtra("IMEINumber", imeiNumber);
            intent.putExtra("MACAddress", macAddress);
            intent.putExtra("employeeID", employeeId);
            startActivity(intent);
            return true;
        }
        else if(id==R.id.action_master_data){
            Intent intent = new Intent(this, ActivityDownloadMaster.class);
            // Set the extra data using putExtra
            intent.putExtra("IMEINumber", imeiNumber);
            intent.putExtra("MACAddress", macAddress);
            intent.putExtra("employeeID", employeeId);

            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each branch swaps the fragment and sets the title. Every path closes the drawer and
        // returns true, so the tapped item is shown as selected.
        if (id == R.id.nav_summary) {
            currentFragment = new ReadingSummaryFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.reading_summary));
        } else if (id == R.id.nav_summary) {
            currentFragment = new ReadingSummaryFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.reading_summary));
        } else if (id == R.id.nav_bill_summary) {
            currentFragment = new BillSummaryFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.bill_distribution_summary));
        } else if (id == R.id.nav_allocated) {
            currentFragment = new AllocatedReadingsFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.allocated_work));
        } else if (id == R.id.nav_allocated_bill_distribution) {
            currentFragment = new AllocatedBillFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.allocated_bill_distribution));
        } else if (id == R.id.nav_new_consumer_reading) {
            // Only user status 1 may open new consumer reading. Any other status shows an error
            // and closes the drawer, leaving the current fragment and title unchanged.
            if (employee.getUserStatus() == 1) {
                currentFragment = new NewConsumerReadingFragment();
                showFragment();
                toolbar.setTitle(getResources().getString(R.string.new_consumer_reading));
            } else {
                DialogUtils.showErrorDialog(appContext, appContext.getResources().getString(R.string.user_blocked), "Alert");
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(Gravity.START);
                return true;
            }
        } else if (id == R.id.nav_delete) {
            currentFragment = new DeleteBillFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.delete));
        } else if (id == R.id.nav_bill_delete) {
            currentFragment = new AdminDeleteFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.bill_delete));
        } else if (id == R.id.nav_loliday_list) {
            currentFragment = new HolidayListFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.holiday_list));
        } else if (id == R.id.nav_re_reading) {
            currentFragment = new ReReadingFragment();
            showFragment();
            toolbar.setTitle(getResources().getString(R.string.re_reading));
        } else if (id == R.id.nav_back_up) {
            // The backup runs only from the positive button callback, and cancel just dismisses.
            // The dialog is not cancelable, so the user must press one of the two buttons.
            final LoadingDialog.LoadingDialogBuilder dialog = new LoadingDialog.LoadingDialogBuilder(appContext);

            dialog.content(getResources().getString(R.string.backup_data));
            dialog.contentColor(appContext.getResources().getColor(R.color.colorPrimary));
            dialog.cancelable(false);
            dialog.positiveText(getResources().getString(R.string.yes));
            dialog.onPositive(new LoadingDialog.DialogCallback() {
                @Override
                public void onDialogAction(LoadingDialog dialog, DialogAction action) {
                    backupDatabase();
                }
            });

            dialog.negativeText(getResources().getString(R.string.cancel));
            dialog.onNegative(new LoadingDialog.DialogCallback() {
                @Override
                public void onDialogAction(LoadingDialog dialog, DialogAction action) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else if (id == R.id.nav_change_password) {
            currentFragment = new ChangePinFragment();
            showFragment();
            toolbar.setTitle(R.string.change_mpin);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else if (id == R.id.nav_logout) {

            PreferenceHelper.getString(appContext, "readingnotuploaded");

            PreferenceHelper.getString(appContext, "billNotuploaded");

            // LogoutTask sends these by position against the keys EmpCode and SessionToken, so
            // empCode must come first and seid second.
            String[] str = {empCode, seid};
            new LogoutTask().execute(str);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void backupDatabase() {
        // Requesting the permission does not block, so the export continues without waiting for
        // the user's answer.
        requestStoragePermission();
        File exportRealmFile = null;

        // The "Back up" folder sits under the app-specific external files directory and is created
        // on the first backup.
        File download = new File(appContext.getExternalFilesDir(null), "Back up");

        try {
            if (!download.exists()) {
                download.mkdirs();
            }

            exportRealmFile = new File(download, backupFileName);

            // Any earlier backup with the same name is removed first, so only the latest export is
            // kept.
            if (exportRealmFile.exists()) {
                exportRealmFile.delete();
            }

            realmHelper.exportTo(exportRealmFile);
        } catch (Exception e) {
            // A failure in creating the folder, deleting the old file or exporting shows a generic
            // message and returns before the success message.
            e.printStackTrace();
            DialogUtils.showErrorDialog(appContext, "Backup export failed", "Alert");
            return;
        }

        // The shown path is the folder's path, a slash and the file name, ending in "Back
        // up/watermeter_backup.realm".
        String msg = getResources().getString(R.string.file_exported_to) + download + "/" + backupFileName;

        // Success is also reported through the error-dialog helper, with the title "Alert".
        DialogUtils.showErrorDialog(appContext, msg, "Alert");
    }

    public final void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not checked anywhere in this class.
            ActivityCompat.requestPermissions(
                    this,
                    storagePermissions,
                    1
            );
        }
    }

    /**
     * These getters expose the launch identifiers; each is null unless the Tag extra was "0".
     */
    public String getEmployeeId() {
        return employeeId;
    }

    public String getImei() {
        return imeiNumber;
    }

    public String getMacAddressValue() {
        return macAddress;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this class adds no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner non-static class, so it reaches the activity's appContext and soapServiceClient and
     * writes the sessionResult and dialog fields.
     */
    @SuppressLint("StaticFieldLeak")
    public class LogoutTask extends AsyncTask<String, Void, Void> {

        @Override
        public void onPreExecute() {
            // Shows an indeterminate progress dialog that cannot be dismissed by the user. It is
            // stored in the outer field so onPostExecute can dismiss it.
            LoadingDialog.LoadingDialogBuilder dialog = new LoadingDialog.LoadingDialogBuilder(appContext);
            dialog.contentRes(R.string.loading);
            dialog.progress(true, 0);
            dialog.canceledOnTouchOutside(false);
            dialog.cancelable(false);
            dialog.widgetColorRes(R.color.colorPrimary);
            MainActivity.this.dialog = dialog.show();

        }

        @Override
        public Void doInBackground(String... params) {
            try {
                CryptoHelper cryptoHelper = new CryptoHelper();

                String empCode = PreferenceHelper.getString(appContext, "empcode");
                String empCodeDecrypt = cryptoHelper.decrypt(empCode);

                String password = PreferenceHelper.getString(appContext, "password");
                String passwordDecrypt = cryptoHelper.decrypt(password);

                // The keys are paired by index with params: params[0] is sent as EmpCode and
                // params[1] as SessionToken.
                String[] key = {"EmpCode", "SessionToken"};

                // Call the service method in SoapServiceClient
                String methodName = "SessionTermination1";
                String wsdlUrl = "https://billing.example/webservice/mreading.asmx";
                String namespace = "http://tempuri.org/";
                // The result goes to the outer field instead of being returned, because the task's
                // result type is Void.
                sessionResult = soapServiceClient.invokeService(wsdlUrl, namespace, methodName, params, key);

            } catch (Exception e) {
                // Exceptions are swallowed, so sessionResult keeps whatever value it held before.
                e.toString();
            }

            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onPostExecute(Void result) {
            try {

                // This is an exact, case-sensitive match. A failed call leaves sessionResult null,
                // and that leads to the failure branch.
                if ("success".equals(sessionResult)) {
                    // Only the IMEI and MAC are forwarded to login, not the employee ID. finish()
                    // removes this screen so Back cannot return to it.
                    Intent intent = new Intent(appContext, LoginActivity.class);
                    intent.putExtra("IMEINumber", imeiNumber);
                    intent.putExtra("MACAddress", macAddress);
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the progress dialog is dismissed and the user stays on this
                    // screen, so logout can be tried again.
                    dialog.dismiss();
                    Toast.makeText(appContext, "Failed to logout", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.toString();
            }
        }

        @Override
        public void onProgressUpdate(Void... values) { }
    }

    /**
     * Progress dialog of the most recent logout task, assigned in onPreExecute.
     */
    public LoadingDialog dialog;


    @Override
    public void onPause() {
        super.onPause();
        // Every pause closes the repository's Realm and starts the app-level session timer, which
        // onResume stops.
        repository.closeRealm(); // Close Realm while the activity is paused
        App app = (App) getApplication();
        app.startTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
        App app = (App) getApplication();
        // If the timer expired while the activity was paused, it finishes and restarts from the
        // splash screen. stopTimeout still runs afterwards in both cases.
        if (app.sessionExpired) {
            this.finish();  // Exit directly if session expired
            Intent intent = new Intent(appContext, SplashActivity.class); // Restart from the splash screen
            startActivity(intent);

        }
        app.stopTimeout();
    }
}
