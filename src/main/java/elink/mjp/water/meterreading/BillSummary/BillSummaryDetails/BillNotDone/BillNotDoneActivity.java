/*
 * Lists the consumers allocated to the logged-in employee for bill distribution, and for the
 * not-done title narrows them to unallocated readings and shows a map button. onCreate reads the
 * employee code from preferences, tries to decrypt it with CryptoHelper and queries the repository
 * with the result, falling back to the error layout when the employee has no bill readings. The
 * bills field chosen there is what onResume restores into the adapter and what filterBills
 * searches. Pause closes the repository and starts the app timeout; resume reopens it, checks for
 * an expired session and stops the timeout.
 */
package elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillNotDone;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;
import elink.mjp.water.meterreading.map.MapsActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import unnamed.AllocatedConsumer;
import unnamed.BillNotDoneAdapter;
import unnamed.CryptoHelper;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SessionTimeoutActivity;

public class BillNotDoneActivity extends SessionTimeoutActivity {

    public Context context;
    public List<AllocatedConsumer> bills = new ArrayList<>();
    public SearchView searchView;
    public BillNotDoneAdapter adapter;
    public ReadingRepository repository;
    public RecyclerView recyclerView;
    public LinearLayout errorLayout;

    public ImageView mapButton;
    public String deviceAuthorization = "";
    public String downloadedReaderId = "";
    public String empCode = "";
    public String actionBarTitle = "";
    public SecureRandom secureRandom;
    public KeyGenerator keyGenerator;
    public CryptoHelper encryptor;
    public byte[] randomBytes = new byte[16];


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_not_done);
        // FLAG_SECURE keeps the consumer list out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        if(getIntent() != null) {
            actionBarTitle = intent.getStringExtra("actionBarTitle");
        }
        Objects.requireNonNull(getSupportActionBar()).setTitle(actionBarTitle);
        context = BillNotDoneActivity.this;
        repository = new ReadingRepository(BillNotDoneActivity.this);

        // If anything here throws, encryptor stays null. The later decrypt call then throws into
        // its own catch, and empCode keeps its stored value.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(randomBytes);
            encryptor = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorLayout = findViewById(R.id.errorLinear);



        mapButton = findViewById(R.id.mapBill);

        // The isFrom extra tells the map screen that it was opened from bill distribution.
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillNotDoneActivity.this, MapsActivity.class);
                intent.putExtra("isFrom", "BillDistribution");
                startActivity(intent);
            }
        });


        recyclerView = findViewById(R.id.summaryDetailsRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BillNotDoneAdapter(context,actionBarTitle);

        PreferenceHelper.getString(context, "appVersion");
        empCode = PreferenceHelper.getString(context, "empcode");

        // The batch download keeps the bills under the decrypted employee code. If decryption
        // fails, the stored code is used for the query.
        try {
            empCode = encryptor.decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadedReaderId = PreferenceHelper.getString(context, "downloadedReaderID");
        try {
            // The stored reader ID is replaced by its encrypted form; if encryption throws, the
            // plain stored value is kept.
            downloadedReaderId = new CryptoHelper().encrypt(downloadedReaderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        deviceAuthorization = PreferenceHelper.getString(context, "deviceAuthorization");

        // All bill readings for the employee decide between the list and the error layout. Only
        // the not-done title narrows them to getUnallocatedBillReadings with 0 and shows the map
        // button; any other title lists every reading for the employee with the button hidden.
        // With no readings the button keeps the visibility set in the layout.
        bills = repository.getBillReadingsByEmp(empCode);
        if(bills.size() > 0 && bills != null) {

                if(actionBarTitle.equals((getResources().getString(R.string.bill_distribution_not_done)))) {
                    bills = repository.getUnallocatedBillReadings(0, empCode);
                    mapButton.setVisibility(View.VISIBLE);
                }else {
                    mapButton.setVisibility(View.GONE);
                }

            adapter.replaceItems(bills);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // The check runs after the list or error view is prepared, so the base activity's dialog
        // opens over a finished screen.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            showDeviceAuthorizationDialog();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view by the query
                filterBills(query);
                // Returning false lets the SearchView run its default submit handling after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Typing alone never filters; only a submitted query changes the list.
                return true;
            }
        });

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void filterBills(String query) {

        List<AllocatedConsumer> filteredList = new ArrayList<>();

        for (AllocatedConsumer bills : bills) {

            // Name and consumer number are compared lower-cased, so "abc" matches "ABC"; the bill
            // number is turned into its decimal string, so query "45" matches bill number 12345.
            if (bills.getConsumerName().toLowerCase().contains(query.toLowerCase())
                    || bills.getConsumerNo().toLowerCase().contains(query.toLowerCase()) || String.valueOf(bills.getBillNo()).contains(query)) {
                filteredList.add(bills);
            }
        }

        // refreshing recycler view
        adapter.setItems(filteredList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing here is why onResume creates a new repository; the app-wide timeout counts while
        // the screen is hidden.
        repository.closeRealm();
        ((App)getApplication()).startTimeout();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Returning from the stopped state always goes back through the splash screen.
        finish();
        startActivity(new Intent(BillNotDoneActivity.this, SplashActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        repository = new ReadingRepository(BillNotDoneActivity.this);
        // Restoring the full bills field clears any search result shown before the pause.
        adapter.refreshItems(bills);
        adapter.notifyDataSetChanged();

        App app = ((App)getApplication());
        // An expired session closes this screen and opens the splash screen; stopTimeout still
        // runs afterwards.
        if(app.sessionExpired) {
            finish();
            startActivity(new Intent(BillNotDoneActivity.this, SplashActivity.class));
        }
        app.stopTimeout();
    }


    @Override
    public void onStart(){
        super.onStart();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which finishes the activity.
        super.onBackPressed();
    }
}
