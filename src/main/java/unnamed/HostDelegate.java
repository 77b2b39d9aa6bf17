package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * Passes the calls of a {@link FragmentHost} on to its fragment manager.
 *
 * @see #create
 */
public class HostDelegate {

    /**
     * Every call reads host.fragmentManager at the moment of the call; nothing is cached here.
     */
    public final FragmentHost<?> host;

    public HostDelegate(FragmentHost<?> host) {
        this.host = host;
    }

    /**
     * Creates a new HostDelegate
     *
     * @param host The FragmentHost whose fragment manager receives the calls.
     * @return A HostDelegate for the given host.
     */
    public static HostDelegate create(FragmentHost<?> host) {
        return new HostDelegate(host);
    }

    /**
     * Attach a fragment to the host.
     * @param fragment The fragment to be attached.
     */
    public void attachFragment(Fragment fragment) {
        host.fragmentManager.n(host, host, fragment);
    }


    public void dispatchCreate() {
        host.fragmentManager.v();
    }


    public void dispatchConfigurationChanged(Configuration newConfig) {
        host.fragmentManager.w(newConfig);
    }

    public boolean dispatchContextItemSelected(MenuItem item) {
        return host.fragmentManager.x(item);
    }

    public void dispatchLowMemory() {
        host.fragmentManager.y();
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return host.fragmentManager.z(menu, inflater);
    }

    /**
     * Pairs with saveState: restoreState takes both results together.
     */
    public y9 saveAllState() {
        return host.fragmentManager.R0();
    }

    /**
     * Saves the fragment manager's state.
     */
    public Parcelable saveState() {
        return host.fragmentManager.T0();
    }

    /**
     * Restores the state returned by {@link #saveState()} together with the one
     * returned by {@link #saveAllState()}.
     */
    public void restoreState(Parcelable state, y9 controllerState) {
        host.fragmentManager.Q0(state, controllerState);
    }

    public void dispatchDestroy() {
        host.fragmentManager.A();
    }

    public void dispatchPause() {
        host.fragmentManager.C();
    }

    public void dispatchMultiWindowChanged(boolean inMultiWindowMode) {
        host.fragmentManager.D(inMultiWindowMode);
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        return host.fragmentManager.S(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        host.fragmentManager.T(menu);
    }

    public void dispatchResume() {
        host.fragmentManager.U();
    }

    public void dispatchPictureInPictureChanged(boolean isInPictureInPictureMode) {
        host.fragmentManager.V(isInPictureInPictureMode);
    }

    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return host.fragmentManager.W(menu);
    }

    public void dispatchReallyStop() {
        host.fragmentManager.X();
    }

    public void dispatchStart() {
        host.fragmentManager.Y();
    }

    public void dispatchStop() {
        host.fragmentManager.a0();
    }

    public boolean hasOptionsMenu() {
        return host.fragmentManager.g0();
    }

    /**
     * Looks up a fragment by the given key.
     *
     * @param tag The key associated with the fragment.
     * @return The fragment found for the key.
     */
    public Fragment findFragmentByTag(String tag) {
        // The manager's result is returned as is; nothing here checks it for null.
        return host.fragmentManager.k0(tag);
    }

    /**
     * Returns the fragment manager for the host corresponding to this HostDelegate.
     */
    public w9 getFragmentManager() {
        // Unlike the other methods, this goes through host.getFragmentManager() instead of the
        // fragmentManager field. Any override of that method in the host applies here but not to
        // the other calls.
        return host.getFragmentManager();
    }

    public void noteStateNotSaved() {
        host.fragmentManager.H0();
    }

    /**
     * Lets the fragment manager create a view for the given name.
     */
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return host.fragmentManager.onCreateView(parent, name, context, attrs);
    }
}
