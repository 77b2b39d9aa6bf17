/*
 * Builds the reader summary. onCreateView sets up the views, the user header and the card adapter,
 * and checks the stored authorization and login flags. refreshSummary then queries seven counts
 * from the repository, rebuilds the cards and stores two of the counts back into the preferences.
 * The repository is opened in onCreateView and in onResume and closed in onPause, and every
 * refresh path runs between those points. A tapped card picks its detail screen by comparing its
 * title with the reading-not-done string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingDone.SummaryDetailsActivity;
import elink.mjp.water.meterreading.Summary.SummaryDetails.ReadingNotDone.ReadingNotDoneActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Landing screen of MainActivity: the reader's meter-reading counts as a two-column card grid,
 * the twin of BillSummaryFragment without the chart. Each count is taken with the same query as
 * the list its card opens, and they are recomputed on create, swipe and resume.
 */
public class ReadingSummaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Context context;
    public RecyclerView summaryRecycler;
    public BillAdapter summaryAdapter;
    public SwipeRefreshLayout swipeRefresher;
    /**
     * Replaced in onResume after onPause closes it; any query must run while the current instance
     * is open.
     */
    public ReadingRepository database;
    /**
     * Reused across refreshes: it is cleared and refilled, then handed to the adapter each time.
     */
    public List<BillItem2> summaryItems = new ArrayList<>();
    public TextView readerNameView;
    public TextView employeeIdView;
    public int notDoneCount;
    public int doneCount;
    public int uploadedCount;
    public int notUploadedCount;
    public int locationCapturedCount;
    public int locationNotCapturedCount;
    public int rereadingDoneCount;
    /**
     * These start as empty text but are overwritten from the preferences in onCreateView.
     */
    public String deviceAuthorization = "";
    public String appIsLogged = "";
    /**
     * After onCreateView this holds the encrypted form of the stored code, which is what every
     * count query is given.
     */
    public String empCode = "";
    public DeviceConfig user;
    public String readerName;
    public String employeeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FLAG_SECURE keeps this screen out of screenshots and the recent-apps preview.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View v = inflater.inflate(R.layout.fragment_bill_summary_demo, container, false);

        // The host activity serves as context; the dialog calls below require it to be a
        // MainActivity.
        context = getActivity();
        database = new ReadingRepository(context);

        summaryRecycler = v.findViewById(R.id.summaryRecyclerView);
        swipeRefresher = v.findViewById(R.id.summarySwipeRefresher);
        readerNameView = v.findViewById(R.id.readerNameTextView);
        employeeIdView = v.findViewById(R.id.employeeIdTextView);
        // The shared summary layout carries the bill chart; the reading summary has none.
        v.findViewById(R.id.barChart).setVisibility(View.GONE);

        // When no device config is stored, the header shows a blank name and id, since both stay
        // null.
        user = database.getFirstDeviceConfig();
        if (user != null) {
            readerName = user.getReaderName();
            try {
                // A decrypt failure is only logged and leaves the id header blank.
                employeeId = new CryptoHelper().decrypt(user.getEncryptedEmployeeId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        readerNameView.setText(readerName);
        employeeIdView.setText(employeeId);

        // The cards are BillAdapter's; only their tap differs: the not-done card opens the
        // consumers still to read, every other card the readings of its category. The card's
        // title is the actionBarTitle both screens compare with.
        summaryAdapter = new BillAdapter(context) {
            @Override
            public void onBindViewHolder(BillAdapter.BillViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The title is read at bind time and held by the listener, so each tap compares
                // the title of the card it was bound to.
                final String title = bills.get(position).getTitle();
                holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // Matching is on the localized title text, which works in either app
                        // language because the card titles come from the same string resources.
                        if (title.equals(context.getResources().getString(R.string.reading_not_done))) {
                            intent = new Intent(context, ReadingNotDoneActivity.class);
                        } else {
                            intent = new Intent(context, SummaryDetailsActivity.class);
                        }
                        intent.putExtra("actionBarTitle", title);
                        context.startActivity(intent);
                    }
                });
            }
        };
        summaryRecycler.setHasFixedSize(true);
        // Two columns, so the seven cards fill four rows with the last card alone.
        summaryRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        summaryRecycler.setNestedScrollingEnabled(false);

        // Both flags are compared case-insensitively with "0"; any other stored text shows no
        // dialog.
        deviceAuthorization = PreferenceHelper.getPreference(context, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getPreference(context, "appIsLogged");
        // The readings and consumers are stored under the encryption of the stored (encrypted)
        // code, and the lists behind the cards read them with it, so the counts do too.
        empCode = PreferenceHelper.getPreference(context, "empcode");
        // If encryption fails the plain stored code is kept, and the counts are then queried with
        // it.
        try {
            empCode = new CryptoHelper().encrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The authorization check wins over the logout check, so at most one dialog is shown.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            ((MainActivity) context).showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            ((MainActivity) context).showAdminLogoutDialog();
        }

        // On first display onResume follows and refreshes again, so the counts are queried twice.
        refreshSummary();

        swipeRefresher.setOnRefreshListener(this);
        swipeRefresher.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        return v;
    }

    @Override
    public void onRefresh() {
        refreshSummary();
        // The refresh runs synchronously, so the spinner stops only after the new counts are
        // shown.
        swipeRefresher.setRefreshing(false);
    }

    /**
     * The repository is closed here and replaced in onResume, so no database call may happen
     * between the two.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Closing here ends this repository's database session; onResume creates a new one.
        database.closeRealm();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh repository is needed because onPause closed the previous one.
        database = new ReadingRepository(context);
        refreshSummary();
    }

    public final void refreshSummary() {
        // Each count uses the filters of the list its card opens: ReadingNotDoneActivity for not
        // done, SummaryDetailsActivity for the rest.
        notDoneCount = database.countUnallocatedConsumers(0, empCode);
        doneCount = database.countReadingsNotReread(1, empCode);
        // The same query gives both cards of a pair: argument 1 counts the uploaded or captured
        // side and 0 the other, e.g. uploaded uses 1 and not uploaded uses 0.
        uploadedCount = database.countUploadedLocationReadings(1, empCode);
        notUploadedCount = database.countUploadedLocationReadings(0, empCode);
        locationCapturedCount = database.countLocationReadingsForEmp(1, empCode);
        locationNotCapturedCount = database.countLocationReadingsForEmp(0, empCode);
        // Counted by fetching the whole list and taking its size, so the cost grows with the
        // number of re-read readings.
        rereadingDoneCount = database.getLocationReadingsByRereading(1, empCode).size();

        // Clearing before adding keeps exactly seven cards after any number of refreshes.
        summaryItems.clear();
        // This order is the order on screen; taps are routed by title, so reordering changes only
        // the layout.
        addItem(R.drawable.ic_reading_not_done, R.string.reading_not_done, notDoneCount);
        addItem(R.drawable.ic_reading_done, R.string.reading_done, doneCount);
        addItem(R.drawable.ic_upload_color, R.string.reading_uploaded, uploadedCount);
        addItem(R.drawable.ic_not_uploaded, R.string.reading_not_uploaded, notUploadedCount);
        addItem(R.drawable.ic_reading_done, R.string.location_captured, locationCapturedCount);
        addItem(R.drawable.ic_reading_not_done, R.string.location_not_captured, locationNotCapturedCount);
        addItem(R.drawable.ic_reading_done, R.string.rereading_done, rereadingDoneCount);

        summaryAdapter.setBills(summaryItems);
        // Setting the adapter again rebinds every card, and scrolling to position 0 returns the
        // grid to the first card.
        summaryRecycler.setAdapter(summaryAdapter);
        summaryRecycler.scrollToPosition(0);

        // The allocated-work cards read these counts; as on the bill side, the total is reset.
        PreferenceHelper.setPreference(getActivity(), "readingnotdone", String.valueOf(notDoneCount));
        // The counts are stored as decimal text, e.g. 12 becomes "12".
        PreferenceHelper.setPreference(getActivity(), "readingnotuploaded", String.valueOf(notUploadedCount));
        PreferenceHelper.setPreference(getActivity(), "totalconsumer", "0");
    }

    public final void addItem(int icon, int title, int count) {
        // The count is passed twice as text, e.g. 5 gives "5" for both of the card's values.
        summaryItems.add(new BillItem2(getActivity().getResources().getDrawable(icon),
                getResources().getString(title), count + "", count + ""));
    }
}
