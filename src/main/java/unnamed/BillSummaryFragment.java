/*
 * Shows the reader's bill distribution progress as four count cards in a two-column grid and a
 * three-bar chart. onCreateView reads the device config and stored preferences, decrypts the
 * employee code, and loads the employee's zone-group records. It then calls refreshSummary and
 * bindZoneSpinner. refreshSummary recounts readings through ReadingRepository, rebuilds the cards
 * and chart, and writes two counts back to preferences; it runs again on swipe-to-refresh, pause
 * and resume. onPause closes the repository's realm after its last refresh, and onResume creates a
 * new repository before querying again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

import com.google.gson.Gson;
import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

public class BillSummaryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public Context context;
    public RecyclerView summaryRecycler;
    public BillAdapter summaryAdapter;
    public BarChart barChart;
    public SwipeRefreshLayout swipeRefresher;
    public AppCompatSpinner zoneSpinner;
    public ReadingRepository database;
    public ArrayAdapter<String> zoneAdapter;
    /**
     * Reused card list: refreshSummary clears it and adds four entries on each call, then passes
     * it to the adapter.
     */
    public List<BillItem2> summaryItems = new ArrayList<>();
    public ArrayList<String> zoneLabels;
    /**
     * Each record gives one spinner label, and the last record also sets the header line, lot and
     * MRC in bindZoneSpinner.
     */
    public List<EmployeeRecord> zoneGroups = new ArrayList<>();
    public TextView readerNameView;
    public TextView employeeIdView;
    /**
     * Result of countPendingBillReadings with flag 1; it feeds the "done" card and the middle bar.
     */
    public int readCount;
    public TextView lotView;
    public TextView mrcView;
    public TextView zoneCountView;
    /**
     * Uploaded, not uploaded and not done counts come from the repository with flags 1, 0 and 0
     * respectively; all three are recomputed in refreshSummary.
     */
    public int uploadedCount;
    public int notUploadedCount;
    public int notDoneCount;
    public KeyGenerator keyGenerator;
    public SecureRandom secureRandom;
    public byte[] iv = new byte[16];
    public CryptoHelper crypto;
    /**
     * Both flags start empty so refreshSummary's equalsIgnoreCase checks have a string before
     * onCreateView fills them; "0" in either one triggers a MainActivity dialog.
     */
    public String deviceAuthorization = "";
    public String appIsLogged = "";
    public String lot;
    public String mrc;
    public String employeeId;
    /**
     * Holds the stored preference value until the decrypt below replaces it; the count queries in
     * refreshSummary use the decrypted form.
     */
    public String empCode = "";
    public DeviceConfig user = new DeviceConfig();
    public String readerName;

    public BillSummaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FLAG_SECURE on the host window keeps this screen out of screenshots and screen
        // recording, and this fragment never clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        View v = inflater.inflate(R.layout.fragment_bill_summary_demo, container, false);

        context = getActivity();
        database = new ReadingRepository(context);
        Gson jsonParser = new Gson();
        // If anything here throws, crypto stays null, so the later crypto.decrypt call throws into
        // its own catch and empCode keeps the stored value.
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);
            crypto = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        summaryRecycler = v.findViewById(R.id.summaryRecyclerView);
        barChart = v.findViewById(R.id.barChart);
        swipeRefresher = v.findViewById(R.id.summarySwipeRefresher);
        zoneSpinner = v.findViewById(R.id.zoneGroupSpinner);
        readerNameView = v.findViewById(R.id.readerNameTextView);
        employeeIdView = v.findViewById(R.id.employeeIdTextView);
        lotView = v.findViewById(R.id.lotTextView);
        mrcView = v.findViewById(R.id.mrcTextView);
        zoneCountView = v.findViewById(R.id.tv_zone_group_count);

        zoneCountView.setSelected(true);

        // Only the first stored device config is read; when there is none, readerName and
        // employeeId stay null and both labels show empty text.
        user = database.getFirstDeviceConfig();
        if (user != null) {
            readerName = user.getReaderName();
            try {
                // A failed decryption is only logged, so employeeId keeps its previous value, null
                // on first creation.
                employeeId = new CryptoHelper().decrypt(user.getEncryptedEmployeeId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        readerNameView.setText(readerName);
        employeeIdView.setText(employeeId);

        //initialize Adapter
        summaryAdapter = new BillAdapter(context);
        //set Recycler view size
        summaryRecycler.setHasFixedSize(true);
        //set layout Manager
        summaryRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        //set nested Scrolling false
        summaryRecycler.setNestedScrollingEnabled(false);

        deviceAuthorization = PreferenceHelper.getPreference(context, "deviceAuthorization");
        appIsLogged = PreferenceHelper.getPreference(context, "appIsLogged");
        empCode = PreferenceHelper.getPreference(context, "empcode");

        try {
            // The decrypted code is what every count query in refreshSummary filters on.
            empCode = crypto.decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must run before bindZoneSpinner, which reads zoneGroups. The batch download keeps
        // these records under the stored, encrypted code.
        zoneGroups = database.getEmployeeRecords(PreferenceHelper.getPreference(context, "empcode"));

        // refreshSummary needs the preference flags, the decrypted empCode and the adapter set up
        // above, so it cannot move any earlier.
        refreshSummary();
        bindZoneSpinner();

        swipeRefresher.setOnRefreshListener(this);
        swipeRefresher.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Runs after the view is attached: if no swipe refresh has started by then, the summary is
        // rebuilt again, and either way the refresh indicator is turned off.
        swipeRefresher.post(new Runnable() {
            @Override
            public void run() {
                if (!swipeRefresher.isRefreshing()) {
                    refreshSummary();
                }
                swipeRefresher.setRefreshing(false);
            }
        });

        return v;
    }

    @Override
    public void onRefresh() {
        refreshSummary();
        summaryAdapter.notifyDataSetChanged();
        swipeRefresher.setRefreshing(false);
    }

    @Override
    public void onPause() {
        // The counts are refreshed while the repository is still open, so closeRealm has to come
        // after refreshSummary.
        super.onPause();
        refreshSummary();
        summaryAdapter.notifyDataSetChanged();
        database.closeRealm();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the repository closed in onPause before any query runs; context is the activity
        // captured in onCreateView.
        database = new ReadingRepository(context);
        refreshSummary();
        summaryAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one two-line label per zone group, with zone and group on the first line and total
     * consumers on the second. The header text, lot and mrc are overwritten on each pass, so they
     * end up showing the last record. For example, with records for zones 1 and 2, the header
     * shows zone 2. With an empty list the header keeps its layout text.
     */
    public final void bindZoneSpinner() {
        zoneLabels = new ArrayList<>();
        for (EmployeeRecord zoneGroup : zoneGroups) {
            zoneLabels.add(getResources().getString(R.string.zone_) + zoneGroup.getZone() + " " + getResources().getString(R.string.group_) + zoneGroup.getGroup() + "\n" +
                    getResources().getString(R.string.total_consumer) + zoneGroup.getTotalConsumers());
            zoneCountView.setText(getResources().getString(R.string.zone_) + "  " + zoneGroup.getZone() + "    " + getResources().getString(R.string.group_) + "  " + zoneGroup.getGroup() + "    " + getResources().getString(R.string.bill_count) + "  " + zoneGroup.getTotalConsumers());
            lot = zoneGroup.getLot();
            mrc = zoneGroup.getMrc();
        }

        // Both values must be present; if the last record lacks either one, or no record has ever
        // set them, only the bare lot and MRC labels show.
        if (lot != null && mrc != null) {
            lotView.setText(getResources().getString(R.string.lot_) + " " + lot);
            mrcView.setText( getResources().getString(R.string.mrc_) + " " + mrc);
        } else {
            lotView.setText("" + getResources().getString(R.string.lot_));
            mrcView.setText(""+ getResources().getString(R.string.mrc_));
        }
        // The closed spinner uses the app's item layout, while the open list uses the platform
        // dropdown layout.
        zoneAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, zoneLabels);
        zoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        zoneSpinner.setSelected(true);
        zoneSpinner.setAdapter(zoneAdapter);
    }

    /**
     * Recomputes the counts for the decrypted empCode, rebuilds the cards and bar chart, and then
     * stores the not-done and not-uploaded counts. The authorization check only shows a dialog;
     * counting goes ahead afterwards either way.
     */
    public final void refreshSummary() {
        // The host must be MainActivity for either cast. A device-authorization "0" wins, so the
        // logout dialog shows only when that flag is something else.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            ((MainActivity) context).showDeviceAuthorizationDialog();
        } else if (appIsLogged.equalsIgnoreCase("0")) {
            ((MainActivity) getActivity()).showAdminLogoutDialog();
        }
        // When no meter reading is stored at all, done and uploaded are zeroed without querying;
        // notUploadedCount keeps its previous value, which is 0 on first run.
        if (database.getFirstMeterReading() == null) {
            readCount = 0;
            uploadedCount = 0;
        } else {
            // The same status flag selects different sets: 1 here for pending readings, and 1 and
            // 0 on the upload query for uploaded and not uploaded.
            Integer readingCounts = database.countPendingBillReadings(1, empCode);
            readCount = readingCounts;
            Integer uploadedReadingCounts = database.countUploadedReadings(1, empCode);
            uploadedCount = uploadedReadingCounts;
            Integer notUploadedReadingCounts = database.countUploadedReadings(0, empCode);
            notUploadedCount = notUploadedReadingCounts;
        }

        // Counted in both branches, so the not-done card can show a value even when done and
        // uploaded were zeroed.
        notDoneCount = Integer.parseInt(String.valueOf(database.countBillReadingsForEmp(0, empCode)));
        // Clearing first keeps repeated refreshes from stacking cards. Card order is not done,
        // done, uploaded, then not uploaded, and each card gets its count as a string twice.
        summaryItems.clear();

        BillItem2 item = new BillItem2(getActivity().getResources().getDrawable(R.drawable.ic_reading_not_done),
                getResources().getString(R.string.bill_distribution_not_done), notDoneCount + "",
                notDoneCount + "");

        summaryItems.add(item);

        BillItem2 item1 = new BillItem2(getActivity().getResources().getDrawable(R.drawable.ic_reading_done),
                getResources().getString(R.string.bill_distribution_done), readCount + "",
                readCount + "");
        summaryItems.add(item1);

        BillItem2 item3 = new BillItem2(getActivity().getResources().getDrawable(R.drawable.ic_upload_color),
                getResources().getString(R.string.bill_distribution_uploaded), uploadedCount + "",
                uploadedCount + "");
        summaryItems.add(item3);

        BillItem2 item2 = new BillItem2(getActivity().getResources().getDrawable(R.drawable.ic_not_uploaded),
                getResources().getString(R.string.bill_distribution_not_uploaded), notUploadedCount + "",
                notUploadedCount + "");

        summaryItems.add(item2);

        summaryAdapter.setBills(summaryItems);

        // The adapter is attached again on each refresh, and the grid is scrolled back to the
        // first card.
        summaryRecycler.setAdapter(summaryAdapter);

        summaryRecycler.scrollToPosition(0);


        // BarChart start here
        int uploaded = uploadedCount;
        // The chart shows three of the four counts; not uploaded appears only as a card.
        int notDone = notDoneCount;
        int done = readCount;


        XAxis xAxis = barChart.getXAxis();
        xAxis.i(0f);
        xAxis.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        xAxis.setEnabled(true);

        YAxis rightYAxis = barChart.getAxisRight();
        YAxis leftYAxis = barChart.getAxisLeft();

        // Flooring turns fractional tick values into whole counts; for example 2.5 is shown as "2"
        // and 3.0 as "3".
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Format the Y-axis value as whole digits
                return String.valueOf((int) Math.floor(value));
            }
        });

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Format the Y-axis value as whole digits
                return String.valueOf((int) Math.floor(value));
            }
        });


        // Create a list of BarEntry objects with the values for each bar in the listItems
        List<BarEntry> barEntries = new ArrayList<>();
        // Bars sit at x = 0, 1 and 2 in the order uploaded, done, not done, which lines up with
        // the green, yellow, red color array below.
        barEntries.add(new BarEntry(0f, uploaded));
        barEntries.add(new BarEntry(1f, done));
        barEntries.add(new BarEntry(2f, notDone));


        // Labels for the bars
        ArrayList<String> labels = new ArrayList<>();
        labels.add(getResources().getString(R.string.uploaded_reading));
        labels.add(getResources().getString(R.string.reading_done));
        labels.add(getResources().getString(R.string.reading_not_done));

        // Create a new BarDataSet and set the colors for the bars
        BarDataSet barDataSet = new BarDataSet(barEntries, getResources().getString(R.string.bill_status_data));
        barDataSet.s(new IntegerValueFormatter());
        // This setColors overload treats the array as color resource IDs and resolves them through
        // context.
        barDataSet.setColors(new int[]{R.color.green_700, R.color.yellow_700, R.color.red_700}, context);


        // Create a new BarData object and set it to the chart
        BarData barData = new BarData(barDataSet);

        // main graph
        xAxis = barChart.getXAxis();
        xAxis.F(true);
        xAxis.i(8f);

        final YAxis left = barChart.getAxisLeft();
        final YAxis right = barChart.getAxisRight();

        right.E(true);
        left.F(false);
        // The animation is set up on each refresh, so the bars replay it on every swipe, pause and
        // resume.
        barChart.animateXY(1500, 1500);
        barChart.setPinchZoom(true);
        barChart.setScaleEnabled(true);
        // All three entries are plotted against the left axis.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        barData.t(0.5f);

        // set the data to the chart and refresh the chart
        barChart.setData(barData);
        // The chart does not redraw on setData alone; invalidate schedules the redraw with the new
        // data.
        barChart.invalidate();


        //set bar chart color
        barChart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.white));
        barChart.getAxisRight().setTextColor(ContextCompat.getColor(context, R.color.white));
        barChart.getLegend().setTextColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barDataSet.T(Color.WHITE);

        // Hide the graph description
        barChart.getDescription().setEnabled(false);


        // Counts are stored as strings under these keys, and totalBill is reset to "0" on each
        // refresh.
        PreferenceHelper.setPreference(getActivity(), "billNotDone", String.valueOf(notDoneCount));
        PreferenceHelper.setPreference(getActivity(), "billNotuploaded", String.valueOf(notUploadedCount));
        PreferenceHelper.setPreference(getActivity(), "totalBill", "0");
    }

}
