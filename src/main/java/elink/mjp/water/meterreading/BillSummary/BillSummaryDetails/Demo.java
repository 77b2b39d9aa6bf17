package elink.mjp.water.meterreading.BillSummary.BillSummaryDetails;

import android.os.Bundle;

import elink.mjp.water.meterreading.R;

import unnamed.BaseActivity2;

/**
 * Screen with no logic beyond showing layout a.
 */
public class Demo extends BaseActivity2  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a);
    }
}
