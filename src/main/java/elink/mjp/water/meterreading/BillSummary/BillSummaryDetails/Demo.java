/*
 * Shows the layout R.layout.a and does nothing more, with no data loading or session handling of
 * its own.
 */
package elink.mjp.water.meterreading.BillSummary.BillSummaryDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import elink.mjp.water.meterreading.R;


public class Demo extends AppCompatActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a);
    }
}
