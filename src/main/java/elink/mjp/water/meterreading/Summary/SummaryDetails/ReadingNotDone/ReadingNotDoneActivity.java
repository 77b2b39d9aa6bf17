/*
 * Lists the consumers assigned to the logged-in employee for one summary category, named by the
 * actionBarTitle extra, and offers search and a map shortcut. onCreate reads stored codes, the
 * time window and device flags, then runs a series of gates: authorization and login flags, the
 * reading time window, downloaded work, and the work's start-date cutoff. A failing gate shows a
 * dialog that closes the screen or returns to the main screen. The repository is opened in
 * onCreate and onResume and closed in onPause, and the session timeout is started on pause and
 * stopped on resume.
 */
package elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;
import elink.mjp.water.meterreading.map.MapsActivity;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import unnamed.AllocatedReadingModel;
import unnamed.ConsumerModel;
import unnamed.CryptoHelper;
import unnamed.DialogAction;
import unnamed.DialogUtils;
import unnamed.LoadingDialog;
import unnamed.MeterListAdapter;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SessionTimeoutActivity;

public class ReadingNotDoneActivity extends SessionTimeoutActivity implements View.OnClickListener {

    public SearchView searchView;
    public MeterListAdapter adapter;
    /**
     * Consumers loaded in onCreate. Search filters a copy and onResume hands this list back to the
     * adapter, so it keeps the unfiltered set.
     */
    public List<ConsumerModel> meters = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Current date and time as dd-MMM-yyyy hh:mm:ss, set in onCreate and used as the start-date
     * text in the cutoff message when the stored date is missing.
     */
    public String timestamp = "";
    public LinearLayout errorLayout;
    public String employeeId = "";
    public String readerId = "";
    public Context context;
    public CryptoHelper encryptor;
    public ReadingRepository database;
    public byte[] iv = new byte[16];
    public String deviceAuthorization = "";
    public String appIsLogged = "";
    public String imei = "";
    public String macAddress = "";
    public ImageButton mapButton;
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    private SimpleDateFormat timestampFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public AllocatedReadingModel workSummary = new AllocatedReadingModel();
    public String startTime = "";
    /**
     * startDisplay and endDisplay hold the window bounds in 12-hour form for the out-of-window
     * message, and they stay empty when the stored times don't parse.
     */
    public String currentTime, startDisplay = "", endTime = "", endDisplay = "", windowMessage = "Reading can be taken between";
    public String actionBarTitle = "";
    /**
     * Set once the out-of-window dialog appears and never cleared; from then on the back key is
     * ignored.
     */
    public boolean dialogShown = false;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_not_done);
        if (getIntent() != null) {
            actionBarTitle = getIntent().getStringExtra("actionBarTitle");
        }
        // requireNonNull makes the screen fail at once if the theme gives no action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle(actionBarTitle);
        context = this;
        database = new ReadingRepository(this);
        errorLayout = findViewById(R.id.errorLinear);
        mapButton = (ImageButton) findViewById(R.id.map);
        mapButton.setOnClickListener(this);
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();

            secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            encryptor = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat timestampFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
        timestamp = timestampFormat.format(new Date());
        String message = "Current Timestamp: " + timestamp;

        String appVersionName = PreferenceHelper.getString(context, "appVersion");
        employeeId = PreferenceHelper.getString(context, "empcode");
        try {
            // The consumers are stored under the encryption of the stored (encrypted) code, as the
            // download and reading screens write them. If encryption throws, employeeId keeps the
            // stored value and the database lookups below use that value.
            employeeId = encryptor.encrypt(employeeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        readerId = PreferenceHelper.getString(context, "downloadedReaderID");
        // The stored reader ID is kept encrypted and is decrypted here; if that fails, readerId
        // keeps the encrypted text.
        try {
            readerId = new CryptoHelper().decrypt(readerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceAuthorization = PreferenceHelper.getString(this, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getString(this, "appIsLogged");
        startTime = PreferenceHelper.getString(this, "STARTTIME");
        endTime = PreferenceHelper.getString(this, "ENDTIME");
        imei = PreferenceHelper.getString(this, "imei");
        macAddress = PreferenceHelper.getString(this, "mac");

        try {
            // Stored bounds are 24-hour HH:mm, and reformatting them as hh:mm aa turns 18:30 into
            // 06:30 PM for the message.
            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
            Date startTime2 = new Date();
            startTime2 = displayFormat.parse(startTime);
            Date endTime2 = new Date();
            endTime2 = displayFormat.parse(endTime);
            displayFormat = new SimpleDateFormat("hh:mm aa");
            startDisplay = displayFormat.format(new Date(startTime2.getTime()));
            endDisplay = displayFormat.format(new Date(endTime2.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The logged flag is checked only when authorization is not "0", so at most one of these
        // two dialogs opens here.
        if (deviceAuthorization.equalsIgnoreCase("0")) {


            showDeviceAuthorizationDialog();


        } else {
            if (appIsLogged.equalsIgnoreCase("0")) {
                showAdminLogoutDialog();
            }
        }

        Calendar cal = Calendar.getInstance();
        // The current time is cut to hours and minutes so that all three values parse onto the
        // same base day and compare purely as times of day.
        currentTime = new SimpleDateFormat("HH:mm").format(cal.getTime());
        Date start = null, curr = null, end = null;
        start = parseTime(startTime);

        curr = parseTime(currentTime);
        end = parseTime(endTime);

        // A missing or unreadable bound, or current time, counts as outside the window.
        if (start == null || curr == null || end == null) {
            showOutOfWindowDialog();
        } else {
            isWithinWindow(start, curr, end);
        }

        recyclerView = findViewById(R.id.summaryDetailsRecyclerView);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MeterListAdapter(context, actionBarTitle);
        meters.clear();

        // The employee's full list decides whether anything is shown. For the reading-not-done
        // title it is then replaced by the getUnallocatedConsumers(0, employeeId) result, which
        // the adapter shows even if that result is empty.
        meters = database.getConsumersByEmp(employeeId);
        if (meters.size() > 0 && meters != null) {
            if (actionBarTitle.equalsIgnoreCase(getResources().getString(R.string.reading_not_done))) {
                meters = database.getUnallocatedConsumers(0, employeeId);
            }
            adapter.setMeters(meters);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The map shortcut appears only when a list is shown.
            mapButton.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            mapButton.setVisibility(View.GONE);
        }

        // Without stored reader info no work has been downloaded, so an uncancelable alert closes
        // the screen when OK is pressed.
        if (database.getFirstReaderInfo() == null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.alert));
            builder.setMessage(getResources().getString(R.string.download_allocated_work_first));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                    dialog.cancel();
                }
            });


            builder.show();
        } else {
            try {
                // Only the status-1 record that reports itself active goes through the start-date
                // cutoff check.
                workSummary = database.getReaderInfoByEmpAndStatus(employeeId, 1);
                if (workSummary != null) {
                    if (workSummary.isActive()) {
                        // Locale.ENGLISH lets the month abbreviation parse whatever the device
                        // language is, and both dates are cut to the day, so the same day compares
                        // equal.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        new SimpleDateFormat("dd-MMM-yyyy");
                        String startDatetxt = workSummary.getStartDate();
                        String currentDatetxt = sdf.format(new Date());
                        Date currentDate = null, parse1 = null;
                        try {
                            parse1 = sdf.parse(startDatetxt);
                            currentDate = sdf.parse(currentDatetxt);
                        } catch (Exception e) {
                            // If parsing fails, parse1 or currentDate stays null, the comparison
                            // below throws, and its catch shows a second dialog.
                            DialogUtils.showExitDialog(context, e + " parse error" + startDatetxt + currentDatetxt + parse1 + currentDate, "Alert");
                            e.printStackTrace();
                        }
                        try {
                            if (startDatetxt == null) {
                                startDatetxt = timestamp;
                            }
                            // the cutoff alert is shown when the start date lies before today
                            if (parse1.compareTo(currentDate) <= 0 && !parse1.equals(currentDate)) {

                                // For example, work dated yesterday gives compareTo -1 and is not
                                // equal, so this alert shows and OK closes the screen; work dated
                                // today or later passes.
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setCancelable(false);
                                builder.setTitle(getResources().getString(R.string.alert));
                                builder.setMessage(getResources().getString(R.string.date_cutoff_message) + " " + startDatetxt + " " + getResources().getString(R.string.cut_of_message));
                                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        finish();
                                        dialog.cancel();
                                    }
                                });

                                builder.show();
                            } else {
                                System.out.println("Date 1 comes after Date 2");
                            }
                        } catch (Exception e) {
                            DialogUtils.showErrorDialog(context, e + "1 st error date ", "Alert");
                        }
                    }
                }

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides from three HH:mm values on the same base day whether now lies inside the reading
     * window, and shows the out-of-window dialog when it doesn't.
     */
    public final void isWithinWindow(Date start, Date curr, Date end) {
        boolean isWithin = false;

        // Bounds are exclusive: with 08:00 to 18:00, 12:00 is inside, but exactly 08:00 or 18:00
        // is outside.
        if (end.after(start)) {
            //Interval does not cross midnight
            if (curr.after(start) && curr.before(end)) {
                isWithin = true;
            } else {
                isWithin = false;
            }
        } else {
            //Interval crosses midnight
            if (curr.after(start) == false && curr.before(end) == false) {
                isWithin = false;
            } else {
                isWithin = true;
            }
        }
        if (!isWithin) {
            showOutOfWindowDialog();
        }
    }

    /**
     * Returns null when the text isn't HH:mm, and onCreate treats that as outside the window.
     */
    public final Date parseTime(String startTime) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            date = sdf.parse(startTime);
            System.out.println(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Keeps consumers where any field contains the query. Only GPS is compared case-insensitively;
     * meter number, user name, serial and allocation are case-sensitive, so "ab" finds GPS "AB12"
     * but not meter "AB12".
     */
    public void filterMeters(String newText) {
        List<ConsumerModel> filteredList = new ArrayList<>();
        for (ConsumerModel model : meters) {
            final String s_no = String.valueOf(model.getSerialNo());
            final String gps = model.getGps().toLowerCase();
            final String mtno = model.getMeterNo();
            final String user_name = model.getUserName();
            final String alloc = model.getAllocation();
            if (gps.toLowerCase().contains(newText.toLowerCase().toLowerCase()) || mtno.contains(newText)
                    || user_name.contains(newText) || s_no.contains(newText) || alloc.contains(newText)) {
                filteredList.add(model);
            }
        }
        // Only the adapter's filtered view changes; meters stays whole, so each search starts
        // again from the full list.
        adapter.setFilteredMeters(filteredList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem search = menu.findItem(R.id.action_search);
        searchView = (SearchView) search.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Lets the expanded search field take the whole bar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                filterMeters(newText);
                // Returning false lets the SearchView also carry out its default submit action.
                return false;
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The search item is consumed here; its action view handles expanding.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void showOutOfWindowDialog() {
        dialogShown = true;
        // autoDismiss(false) and canceledOnTouchOutside(false) leave OK as the only way out, which
        // clears the task and opens the main screen.
        new LoadingDialog.LoadingDialogBuilder(this)
                .title(R.string.alert)
                .titleColorRes(R.color.red_500)
                .content(windowMessage + " " + startDisplay + " to " + endDisplay)
                .contentColor(getResources().getColor(R.color.colorPrimary))
                .canceledOnTouchOutside(false)
                .positiveText(R.string.ok)
                .autoDismiss(false)
                .onPositive(new LoadingDialog.DialogCallback() {
                    @Override
                    public void onClick(LoadingDialog alertDialog, DialogAction action) {

                        Intent intent = new Intent(ReadingNotDoneActivity.this, MainActivity.class);
                        intent.putExtra("IMEINumber", imei);
                        intent.putExtra("MACAddress", macAddress);
                        // employeeId is in its encrypted form when encryption in onCreate
                        // succeeded.
                        intent.putExtra("employeeID", employeeId);
                        intent.putExtra("Tag", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        alertDialog.dismiss();

                    }
                })
                .show();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The repository is closed while the screen is paused, and onResume builds a new one
        // before the screen uses it again.
        database.closeRealm();

        ((App) getApplication()).startTimeout();
    }

    @Override
    public void onResume() {
        super.onResume();
        database = new ReadingRepository(context);
        // Hands the adapter the list loaded in onCreate once more before redrawing.
        adapter.refreshMeters(meters);
        adapter.notifyDataSetChanged();

        App app = (App) getApplication();
        if (app.sessionExpired) {
            finish();
            startActivity(new Intent(context, SplashActivity.class));
        }
        app.stopTimeout();
    }

    @Override
    public void onStart() {
        super.onStart();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // After the out-of-window dialog has appeared, back is swallowed so the user must use its
        // OK button.
        if (!dialogShown) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map:
                Intent intent = new Intent(this, MapsActivity.class);
                // Tells the map screen that it was opened from meter reading.
                intent.putExtra("isFrom", "MeterReading");
                startActivity(intent);
                break;


        }
    }
}
