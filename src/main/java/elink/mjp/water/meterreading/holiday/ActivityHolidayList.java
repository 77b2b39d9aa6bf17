/*
 * Shows the current year's holiday list fetched from a SOAP service, on open and on each swipe
 * refresh. onCreate encrypts the stored employee code and SEID before initViews wires the views
 * and calls loadHolidays. loadHolidays runs HolidayFetchTask only while connected. The task's
 * background step stores the raw reply in soapResponse, and onPostExecute parses it as a JSON
 * array of Holiday into the adapter. Leaving the screen leads to MainActivity, and coming back to
 * it restarts from SplashActivity.
 */
package elink.mjp.water.meterreading.holiday;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.KeyGenerator;

import unnamed.CryptoHelper;
import unnamed.DialogUtils;
import unnamed.Holiday;
import unnamed.HolidayAdapter;
import unnamed.NetworkChecker;
import unnamed.PreferenceHelper;
import unnamed.SessionTimeoutActivity;
import unnamed.SoapServiceClient;

public class ActivityHolidayList extends SessionTimeoutActivity {

  public Context context;

  public String employeeCode = "";
  /**
   * Written on the background thread and read in onPostExecute; AsyncTask runs these in that
   * order.
   */
  public String soapResponse = "";

  public NetworkChecker networkChecker;

  public RecyclerView recyclerView;
  public LinearLayout errorLayout;
  public SoapServiceClient soapClient;
  public Gson jsonParser;
  public HolidayAdapter holidayAdapter;
  public ProgressDialog progressDialog;
  public List<Holiday> holidays = new ArrayList<>();

  /**
   * Set once in initViews, so refreshes keep asking for the same year even across a year change.
   */
  public int year;
  public String deviceAuthorization = "";
  public String appLogged = "";
  public SwipeRefreshLayout swipeRefresher;

  public KeyGenerator keyGenerator;
  public SecureRandom random;
  public byte[] randomBytes = new byte[16];
  public CryptoHelper cipher;

  /**
   * Both must be encrypted before initViews runs, because loadHolidays sends them in the request.
   */
  public String encodedEmpCode = null, seId = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE blocks screenshots and hides the content in the recent-apps view.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(R.layout.activity_holiday_list);

    try {
      keyGenerator = KeyGenerator.getInstance("AES");
      keyGenerator.init(256);
      keyGenerator.generateKey();
      random = new SecureRandom();
      random.nextBytes(randomBytes);
      cipher = new CryptoHelper();
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      encodedEmpCode = new CryptoHelper().encrypt(PreferenceHelper.getString(this, "empcode"));
      seId = new CryptoHelper().encrypt(PreferenceHelper.getString(this, "SEID"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Must come after the encryption steps above, since it ends by calling loadHolidays.
    initViews();
  }

  public final void initViews() {
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_arrow);
    getSupportActionBar().setTitle(R.string.holiday_list);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

    swipeRefresher = findViewById(R.id.holidaySwipeRefresher);
    recyclerView = (RecyclerView) findViewById(R.id.holidayRecyclerView);
    TextView errorTextView = (TextView) findViewById(R.id.errorTextView);
    errorLayout = (LinearLayout) findViewById(R.id.errorLinear);

    context = this;
    networkChecker = new NetworkChecker(getApplicationContext());
    soapClient = new SoapServiceClient();
    jsonParser = new Gson();

    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.loading));
    progressDialog.setCancelable(false);

    PreferenceHelper.getString(ActivityHolidayList.this, "imei");
    employeeCode = PreferenceHelper.getString(ActivityHolidayList.this, "empcode");

    try {
      employeeCode = cipher.encrypt(employeeCode);
    } catch (Exception e) {
      e.printStackTrace();
    }

    deviceAuthorization = PreferenceHelper.getString(ActivityHolidayList.this, "deviceAuthorization");
    appLogged = PreferenceHelper.getString(ActivityHolidayList.this, "appIsLogged");

    Calendar cal = Calendar.getInstance();
    year = cal.get(Calendar.YEAR);

    holidayAdapter = new HolidayAdapter(ActivityHolidayList.this);
    loadHolidays();
    // The spinner is stopped immediately; the progress dialog indicates the running fetch instead.
    swipeRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadHolidays();
        swipeRefresher.setRefreshing(false);
      }
    });
  }

  /**
   * Device authorization is checked first, so only one dialog shows even when both flags are "0".
   */
  public final void loadHolidays() {
    //security check
    if (deviceAuthorization.equalsIgnoreCase("0")) {
      showDeviceAuthorizationDialog();
    } else if (appLogged.equalsIgnoreCase("0")) {
      showAdminLogoutDialog();
    }

    String requestBody1 = String.valueOf(year);
    String requestBody2 = encodedEmpCode;
    String requestBody3 = seId;

    // Order matters: positions pair with the header keys "Year", "EmpCode", "SessionToken", so the
    // encrypted SEID goes under SessionToken.
    String[] requests = {requestBody1, requestBody2, requestBody3};

    if (networkChecker.isConnected()) {
      HolidayFetchTask holidayFetchTask = new HolidayFetchTask();
      holidayFetchTask.execute(requests);
    } else {
      // The previous list stays in the adapter; only the error layout is shown above it.
      DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.no_internet_connection), "Alert");
      errorLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The isShowing guards make repeated show and hide calls harmless.
   */
  public final void showProgress() {
    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  public final void hideProgress() {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onBackPressed() {
    // MainActivity is started with Tag "0", and finish() keeps this screen off the back stack.
    startActivity(new Intent(ActivityHolidayList.this, MainActivity.class).putExtra("Tag", "0"));
    finish();
  }

  /**
   * Any return from the stopped state closes this screen and starts over from SplashActivity.
   */
  @Override
  public void onRestart() {
    super.onRestart();
    finish();
    startActivity(new Intent(context, SplashActivity.class));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
    }
    // Returns true for every item, so no menu item falls through to the default handling.
    return true;
  }

  public class HolidayFetchTask extends AsyncTask<String, Void, Void> {

    @Override
    public Void doInBackground(String... params) {
      try {

        String method = "";
        String soapNamespace = "";
        String webServiceUrl = "";

        //declare required variables
        method = "Holidays";
        soapNamespace = "http://tempuri.org/";
        webServiceUrl = "https://billing.service.example/webservice/mreading.asmx";

        //fill related header data
        String requestHeaderParamsKeys[] = {"Year", "EmpCode", "SessionToken"};

        // Credentials are re-read from preferences and encrypted on each request for the service's
        // authentication.
        String u_n = new CryptoHelper().encrypt(PreferenceHelper.getString(context, "empcode"));
        String p_w = new CryptoHelper().encrypt(PreferenceHelper.getString(context, "password"));

        soapResponse = soapClient.invokeServiceWithAuth(webServiceUrl, soapNamespace, method, u_n, p_w, params, requestHeaderParamsKeys);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    public void onPreExecute() {
      showProgress();
    }

    @Override
    public void onPostExecute(Void result) {
      try {
        // A reply whose first entry has the name "NULL" (any case) means there are no holidays; an
        // empty array makes index 0 throw into the catch below.
        Holiday[] holidayResponse = jsonParser.fromJson(soapResponse, Holiday[].class);
        hideProgress();

        if (!holidayResponse[0].getName().equalsIgnoreCase("NULL")) {
          errorLayout.setVisibility(View.GONE);

          // Replaces the previous contents, so refreshes never duplicate entries.
          holidays.clear();
          for (Holiday holiday : holidayResponse) {
            Holiday holidayObj = new Holiday(holiday.getDate(), holiday.getName(), holiday.getDay());
            holidays.add(holidayObj);
          }

          holidayAdapter.setHolidays(holidays);
          recyclerView.setAdapter(holidayAdapter);
          swipeRefresher.setRefreshing(false);
        } else {
          errorLayout.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
        e.toString();
        e.getMessage();
      }
      // Runs even when parsing throws, so the dialog never stays up after a failed response.
      hideProgress();
    }
  }
}
