/*
 * Shows the notifications for the stored employee code as a list. On creation the screen reads
 * stored and intent-supplied identifiers, checks the device authorization and login flags, and
 * starts NotificationLoadTask if the network is up. The task calls the SOAP service in the
 * background and keeps the JSON reply in the shared response field. Back on the UI thread it
 * parses that reply with Gson and inflates one row per item, or shows the empty view. Back and Up
 * return to MainActivity with the same identifiers, and a restart goes through SplashActivity.
 */
package elink.mjp.water.meterreading.Notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

import unnamed.CryptoHelper;
import unnamed.NetworkChecker;
import unnamed.NotificationItem;
import unnamed.DialogUtils;
import unnamed.PreferenceHelper;
import unnamed.SessionTimeoutActivity;
import unnamed.SoapServiceClient;

public class Activity_Notification extends SessionTimeoutActivity {
    /**
     * Per-row text, sized to the reply and filled in onPostExecute, with "N.A." standing in for
     * null fields.
     */
    private String[] dates,subjects,descriptions;
    private LinearLayout listContainer,noNotificationView;
    private  NetworkChecker connectionChecker;
    private SoapServiceClient webService;
    private ProgressDialog progressDialog;
    private Gson gson = new Gson();
    /**
     * Number of notifications in the most recent non-empty reply; it is left unchanged when the
     * reply is an empty array.
     */
    public static int itemCount;
    private String empCode = "", imei = "", seid = "";
    /**
     * Holds the raw service reply between doInBackground and onPostExecute; it stays "" if the
     * call throws before assigning it.
     */
    private String response="",macAddress = "",employeeId="";
    private CryptoHelper crypto;
    private KeyGenerator keyGenerator;
    /**
     * Filled with random data in onCreate.
     */
    private byte[] randomBytes = new byte[16];
    private SecureRandom secureRandom;
    private ScrollView scrollView;
    private String deviceAuthorization="", appIsLogged="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_notification_tws);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        getSupportActionBar().setTitle(R.string.notification);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

        listContainer=(LinearLayout)findViewById(R.id.list);
        noNotificationView = (LinearLayout)findViewById(R.id.no_notification);
        scrollView = (ScrollView)findViewById(R.id.scroll);
        connectionChecker=new NetworkChecker(getApplicationContext());
        webService=new SoapServiceClient();
        progressDialog=new ProgressDialog(Activity_Notification.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Any exception here is only printed, so later steps run even if the helpers were not set
        // up.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            crypto = new CryptoHelper();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Stored empcode is encrypted and is decrypted in place below; SEID is decrypted into
        // seid, which is sent as the session token.
        imei = PreferenceHelper.getPreference(Activity_Notification.this, "imei");
        empCode = PreferenceHelper.getPreference(Activity_Notification.this, "empcode");
        try {
            empCode = crypto.decrypt(empCode);
            seid = new CryptoHelper().decrypt(PreferenceHelper.getPreference(getApplicationContext(), "SEID"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        deviceAuthorization = PreferenceHelper.getPreference(this,"deviceAuthorization");
        appIsLogged = PreferenceHelper.getPreference(this,"appIsLogged");
        // The authorization flag is checked first, so a device with both flags at "0" gets only
        // the authorization dialog; in either case onCreate carries on and still starts the load.
        if (deviceAuthorization.equalsIgnoreCase("0"))
        {
            showDeviceAuthorizationDialog();
        }
        else if (appIsLogged.equalsIgnoreCase("0"))
        {
            showAdminLogoutDialog();
        }

        Intent intent = getIntent();
        // These extras replace the imei read from preferences, so the IMEI sent to the service
        // comes from the launching intent.
        imei = intent.getStringExtra("IMEINumber");
        macAddress = intent.getStringExtra("MACAddress");
        employeeId = intent.getStringExtra("employeeID");

        // Order matters: the service call pairs params with propertyNames by position, so index 0
        // is EmpCode, 1 is IMEI and 2 is SessionToken.
        String[] params=new String[3];
        params[0]=empCode;
        params[1]=imei;
        params[2]=seid;
        if (connectionChecker.isConnected())
        {
            NotificationLoadTask task=new NotificationLoadTask();
            task.execute(params);
        }
        else
        {
            DialogUtils.showErrorDialog(Activity_Notification.this,getString(R.string.no_internet_connection),"Alert");
        }
    }

    //Loads the notifications from the web service and shows them
    public class NotificationLoadTask extends AsyncTask<String,Void,Void>
    {
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected Void doInBackground(String... params) {
            try
            {
                // Credentials for the authenticated call are decrypted again from preferences here
                // rather than taken from params.
                String decryptedEmpcode = new CryptoHelper().decrypt(PreferenceHelper.getPreference(Activity_Notification.this, "empcode"));
                String decryptedPassword = new CryptoHelper().decrypt(PreferenceHelper.getPreference(Activity_Notification.this, "password"));
                String []propertyNames = {"EmpCode", "IMEI", "SessionToken"};
                // The reply is written to the shared response field, which onPostExecute reads
                // after this returns.
                response = webService.invokeServiceWithAuth("https://api.example/webservice/readings.asmx", "http://tempuri.org/", "getNotification", decryptedEmpcode ,decryptedPassword,params, propertyNames);
            } catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Any exception while parsing or building rows is reported in an error dialog,
                // and the progress dialog is still hidden below.
                NotificationItem[] notificationObj = gson.fromJson(response, NotificationItem[].class);
                // Clears earlier rows so that a later load does not append duplicates.
                listContainer.removeAllViews();
                // A reply of "[]" gives length 0 and switches to the no-notification view; an
                // empty reply makes Gson return null, so reading length throws and the catch shows
                // the error dialog.
                if (notificationObj.length > 0) {
                    itemCount = notificationObj.length;
                    dates = new String[notificationObj.length];
                    subjects = new String[notificationObj.length];
                    descriptions = new String[notificationObj.length];
                    //Inflate layout for each list item
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

                    // Runs once per item: a reply with two notifications builds two rows, in reply
                    // order.
                    for (int i = 0; i <= dates.length - 1; i++) {
                        if (notificationObj[i].getDate() == null)
                            dates[i] = "N.A.";
                        else
                            dates[i] = notificationObj[i].getDate();

                        if (notificationObj[i].getDescription() == null)
                            descriptions[i] = "N.A.";
                        else
                            descriptions[i] = notificationObj[i].getDescription();

                        if (notificationObj[i].getSubject() == null)
                            subjects[i] = "N.A.";
                        else
                            subjects[i] = notificationObj[i].getSubject();

                        View v = inflater.inflate(R.layout.complaint_list_item_notification, listContainer, false);
                        TextView tvHistDate = (TextView) v.findViewById(R.id.tvHistDate);
                        TextView tvHistDesc = (TextView) v.findViewById(R.id.tv2);
                        TextView tvHistStatus = (TextView) v.findViewById(R.id.tv1);
                        LinearLayout emo = (LinearLayout) v.findViewById(R.id.emoji);
                        TextView tvHistRemark = (TextView) v.findViewById(R.id.tv3);
                        TextView tvNEW = (TextView) v.findViewById(R.id.tv4);

                        LinearLayout llComplaints = (LinearLayout) v.findViewById(R.id.llComplaints);

                        // Each row reuses the complaint list layout, so its unused remark, "new"
                        // badge and emoji views are hidden here.
                        llComplaints.setWeightSum(6.0f);
                        tvHistRemark.setVisibility(View.GONE);
                        tvNEW.setVisibility(View.GONE);
                        emo.setVisibility(View.GONE);

                        // The subject goes in bold into tv1, the description into tv2 and the date
                        // into tvHistDate.
                        tvHistStatus.setTypeface(null, Typeface.BOLD);
                        tvHistDate.setText(dates[i].toString());
                        tvHistDesc.setText(descriptions[i].toString());
                        tvHistStatus.setText(subjects[i].toString());
                        listContainer.addView(v);
                    }
                }
                else
                {
                    scrollView.setVisibility(View.GONE);
                    noNotificationView.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                DialogUtils.showErrorDialog(Activity_Notification.this,"Unable to load notifications.","Alert");
            }
            // Runs after both the success path and the catch, so the dialog never stays up after
            // parsing.
            hideProgress();
        }
    }

    //To hide progress dialog
    private void hideProgress(){
        // The isShowing checks make repeated show or hide calls harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //To show progress dialog
    private void showProgress(){
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to MainActivity with the same identifiers this screen received, plus Tag "0",
        // and finishes so this screen is not left on the back stack.
        Intent intent = new Intent(Activity_Notification.this, MainActivity.class);
        intent.putExtra("IMEINumber", imei);
        intent.putExtra("MACAddress", macAddress);
        intent.putExtra("employeeID", employeeId);
        intent.putExtra("Tag","0");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Reports every menu item as handled, and only the Up button does anything.
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to a stopped instance closes it and relaunches through SplashActivity
        // instead of showing the old list.
        finish();
        startActivity(new Intent(getApplicationContext(), SplashActivity.class));
    }
}
