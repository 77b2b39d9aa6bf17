/*
 * Lists meter-reading bill records for one summary screen and picks the set by the action-bar
 * title passed in the launching intent. onCreate builds the repository, chooses the records and
 * hands them to the adapter, or shows the error layout when the repository holds no readings at
 * all. The bills field is shared: onResume pushes it back into the adapter and filterBills
 * searches it. Pause closes the repository and starts the app timeout, and resume builds a new
 * repository, checks for an expired session and stops the timeout.
 */
package elink.mjp.water.meterreading.BillSummary.BillSummaryDetails.BillDone;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.Base.App;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BillItem;
import unnamed.BillSummaryAdapter;
import unnamed.PreferenceHelper;
import unnamed.ReadingRepository;
import unnamed.SessionTimeoutActivity;

public class BillDoneActivity extends SessionTimeoutActivity {

    public Context context;
    private List<String> readerList = new ArrayList<>();
    public List<BillItem> bills = new ArrayList<>();
    public BillSummaryAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout errorLayout;
    public SearchView searchView;
    public ReadingRepository repository;
    public Bitmap bitmap;
    public  String deviceAuthorization = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_done);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();

        String actionBartitle = intent.getStringExtra("actionBarTitle");
        // The title is also the mode key compared below, so it must match one of the resource
        // strings to narrow the list.
        Objects.requireNonNull(getSupportActionBar()).setTitle(actionBartitle);

        context = BillDoneActivity.this;
        repository = new ReadingRepository(BillDoneActivity.this);
        errorLayout = findViewById(R.id.errorLinear);

        recyclerView = findViewById(R.id.summaryDetailsRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BillSummaryAdapter(context, actionBartitle, bitmap);

        // All readings are loaded first and only decide between the list and the error layout; a
        // title matching none of the three strings below keeps this full set on screen.
        bills = repository.getAllMeterReadings();

        if(bills.size() > 0  && bills != null) {
            // Done lists readings by status 1, uploaded calls getUploadedMeterReadings with 1 and
            // not uploaded calls it with 0.
            if(actionBartitle.equals((getResources().getString(R.string.bill_distribution_done)))) {
                bills = repository.getMeterReadingsByStatus(1);
            } else if(actionBartitle.equals((getResources().getString(R.string.bill_distribution_uploaded)))) {
                bills = repository.getUploadedMeterReadings(1);
            } else if(actionBartitle.equals((getResources().getString(R.string.bill_distribution_not_uploaded)))) {
                bills = repository.getUploadedMeterReadings(0);
            }
            adapter.replaceItems(bills);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            // With no readings the adapter is never attached, but it still exists, so the
            // notifyDataSetChanged calls in the lifecycle methods still have an object to act on.
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }



        deviceAuthorization = PreferenceHelper.getString(context, "deviceAuthorization");
        // Only the stored value "0" opens the authorization dialog supplied by the base activity.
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
                // Returning false lets the SearchView run its own default submit handling after
                // the list is filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Returning true consumes each keystroke without filtering, so the list only
                // changes on submit.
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

    @Override
    public void onPause() {
        super.onPause();
        // Because the repository is closed on every pause, onResume must build a new one before
        // the screen is used again.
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

        // Coming back from the stopped state always leaves this screen and starts again from the
        // splash screen.
        finish();
        startActivity(new Intent(BillDoneActivity.this, SplashActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        repository = new ReadingRepository(BillDoneActivity.this);
        // Resetting the adapter to the unfiltered bills field drops any search result shown before
        // the pause.
        adapter.refreshItems(bills);
        adapter.notifyDataSetChanged();

        App app = ((App)getApplication());
        if(app.sessionExpired) {
            finish();
            startActivity(new Intent(BillDoneActivity.this, SplashActivity.class));
        }
        app.stopTimeout();
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.notifyDataSetChanged();
    }

    public void filterBills(String query) {

        List<BillItem> filteredList = new ArrayList<>();

        // The loop variable shadows the field, but the loop runs over the field's list, so each
        // search starts from the list chosen in onCreate; matching is case-sensitive, so query
        // "abc" matches name "xabcx" but not "ABC".
        for (BillItem bills : bills) {

            if (bills.getConsumerName().contains(query) || bills.getConsumerNo().contains(query)) {
                filteredList.add(bills);
            }
        }

        // refreshing recycler view
        adapter.setItems(filteredList);

    }

}
