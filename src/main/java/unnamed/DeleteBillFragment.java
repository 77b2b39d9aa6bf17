/*
 * Lists the current employee's allocation records from the local repository in a RecyclerView
 * backed by DeleteDataAdapter, with the window marked secure. onCreateView builds the views, reads
 * the stored flags and employee code, encrypts that code and calls loadBills. loadBills queries by
 * the encrypted code and switches between the list and the error layout. onResume opens a fresh
 * repository and refreshes the adapter each time the fragment returns to the foreground.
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

public class DeleteBillFragment extends Fragment {

    public Context context;
    public KeyGenerator keyGenerator;
    public CryptoHelper crypto;
    public byte[] iv = new byte[16];
    public SecureRandom random;

    public LinearLayout errorLayout;
    public RecyclerView recycler;
    public List<AllocationModel> bills = new ArrayList<>();
    public ReadingRepository billDao;
    public DeleteDataAdapter deleteAdapter;
    public String deviceAuthorization="", appIsLogged="", encryptedEmpCode = "";

    public DeleteBillFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        billDao = new ReadingRepository(context);
        deleteAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        context = this.getActivity();
        billDao = new ReadingRepository(context);
        View view = inflater.inflate(R.layout.fragment_delete, container, false);
        try {
            keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            keyGenerator.generateKey();
            random = new SecureRandom();
            random.nextBytes(iv);
            crypto = new CryptoHelper();
        } catch (Exception e) {
            e.printStackTrace();
        }

        errorLayout = (LinearLayout) view.findViewById(R.id.errorLinear);
        recycler = (RecyclerView) view.findViewById(R.id.deleteRecyclerView);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        deleteAdapter = new DeleteDataAdapter(context);
        deviceAuthorization = PreferenceHelper.getValue(context,"deviceAuthorization");
        appIsLogged = PreferenceHelper.getValue(context,"appIsLogged");
        encryptedEmpCode = PreferenceHelper.getValue(context,"empcode");
        // If crypto is null because key setup failed, the NullPointerException is caught here and
        // the query uses the code as stored.
        try {
            encryptedEmpCode = crypto.encrypt(encryptedEmpCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadBills();
        return view;
    }

    public void loadBills() {
        // Either dialog is shown without stopping the query below.
        if(deviceAuthorization.equalsIgnoreCase("0")){
            ((MainActivity)context).showDeviceAuthorizationDialog();
        }else if(appIsLogged.equalsIgnoreCase("0")){
            ((MainActivity)getActivity()).showAdminLogoutDialog();
        }
        bills = billDao.getAllocationsByEmp(encryptedEmpCode);

        // A null or empty result hides the list and shows the error layout instead.
        if ((bills != null) && (bills.size() > 0))
        {
            errorLayout.setVisibility(View.GONE);
            deleteAdapter.replaceItems(bills);
            recycler.setAdapter(deleteAdapter);



        } else {

            recycler.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the repository most recently created, by onResume or onCreateView.
        billDao.closeRealm();
    }
}
