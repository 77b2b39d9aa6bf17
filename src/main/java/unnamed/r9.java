package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The app's obfuscated name for androidx Fragment: the lifecycle letters a subclass overrides. */
public class r9 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return k0(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        A0();
    }

    /** onResume */
    public void A0() {
        super.onResume();
    }

    @Override
    public void onPause() {
        w0();
    }

    /** onPause */
    public void w0() {
        super.onPause();
    }

    /** getActivity */
    public FragmentActivity l() {
        return getActivity();
    }
}
