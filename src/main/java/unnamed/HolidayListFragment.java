/*
 * Opens the holiday list screen from a fragment that draws nothing itself, since onCreateView is
 * not overridden.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import elink.mjp.water.meterreading.holiday.ActivityHolidayList;

/**
 * The drawer's holiday list entry. The list itself is the screen ActivityHolidayList, which this
 * fragment opens once when it is first created (not again when it is restored).
 */
public class HolidayListFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, so skipping it keeps a rotation
        // from stacking a second list screen.
        if (savedInstanceState == null) {
            startActivity(new Intent(getActivity(), ActivityHolidayList.class));
        }
    }
}
