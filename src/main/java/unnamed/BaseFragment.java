package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The app's name for androidx Fragment, with its own names for getActivity and getResources. */
public class BaseFragment extends Fragment {
    public static BaseFragment instantiate(Context context, String className, Bundle args) {
        return (BaseFragment) Fragment.instantiate(context, className, args);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Resources getAppResources() {
        return getResources();
    }
}
