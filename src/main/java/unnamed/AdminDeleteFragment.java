/*
 * Builds a screen that lists the bill records stored for the employee code held in preferences,
 * and shows an error layout in place of the list when there are none. onCreateView opens the
 * ReadingRepository and reads the device-authorization flag and employee code from
 * PreferenceHelper. It then calls loadBills, which may prompt through MainActivity dialogs before
 * it queries the store and hands the rows to a DeleteBillDataAdapter. billStore is shared by the
 * lifecycle methods: onPause closes it and onResume replaces it, so any code that reads billStore
 * must run between those two calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elink.mjp.water.meterreading.MainActivity;
import elink.mjp.water.meterreading.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;

/**
 * Shows the bills stored for the logged-in employee. The repository is opened when the view is
 * built, closed in onPause and reopened in onResume.
 */
public class AdminDeleteFragment extends Fragment {
    public Context context;
    public KeyGenerator genKey;
    /**
     * Replaced as a whole by each loadBills call; it holds null if the repository returns null.
     */
    public List<EmployeeRecord> bills = new ArrayList<>();
    public ReadingRepository billStore;
    public RecyclerView billRecycler;
    public DeleteBillDataAdapter billAdapter;
    /**
     * All three start empty, so the equalsIgnoreCase checks in loadBills never meet null.
     * onCreateView fills the first two, and nothing in this class assigns adminFlag.
     */
    public String deviceAuthorization = "", empCode = "", adminFlag = "";
    public SecureRandom random;
    public LinearLayout errorLayout;
    public byte[] nonce = new byte[16];
    public CryptoHelper cipherHelper;

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the repository closed in onPause, so the adapter refresh below has an open store to
        // read from.
        billStore = new ReadingRepository(context);
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        context = getActivity();
        billStore = new ReadingRepository(context);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_delete_bill, container, false);
        // Setup failures here are only logged. If the helper is never created, the decrypt call
        // below fails and is caught the same way.
        try {
            //Creating key
            genKey = KeyGenerator.getInstance("AES");
            genKey.init(256);
            genKey.generateKey();
            random = new SecureRandom();
            random.nextBytes(nonce);
            cipherHelper = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorLayout = view.findViewById(R.id.errorLinear);
        billRecycler = view.findViewById(R.id.deleteRecyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        billRecycler.setHasFixedSize(true);
        billRecycler.setLayoutManager(new LinearLayoutManager(context));
        billRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        billAdapter = new DeleteBillDataAdapter(context);
        deviceAuthorization = PreferenceHelper.getValue(context, "deviceAuthorization");
        empCode = PreferenceHelper.getValue(context, "empcode");
        // If decryption throws, empCode keeps the raw stored preference value.
        try {
            empCode = cipherHelper.decrypt(empCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last because loadBills reads deviceAuthorization and needs the views and adapter
        // created above.
        loadBills();
        return view;
    }

    //Section to load all bills
    public void loadBills() {
        // Each dialog only prompts. The bills below still load either way.
        if (deviceAuthorization.equalsIgnoreCase("0")) {
            ((MainActivity) context).showDeviceAuthorizationDialog();
        } else if (adminFlag.equalsIgnoreCase("0")) {
            ((MainActivity) getActivity()).showAdminLogoutDialog();
        }
        // Reassigning the field drops the previous list; the adapter receives the new one through
        // setItems below.
        bills = billStore.getEmployeeRecords(PreferenceHelper.getValue(context, "empcode"));
        // A null or empty result hides the list and shows the error layout instead.
        if (bills != null && bills.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            billAdapter.setItems(bills);
            // The adapter is attached only when there are rows, so a first load that finds nothing
            // leaves the recycler without an adapter.
            billRecycler.setAdapter(billAdapter);
        } else {
            billRecycler.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the store opened in onCreateView or onResume. onResume must open a new one before
        // loadBills or anything else touches billStore again.
        billStore.closeRealm();
    }
}
