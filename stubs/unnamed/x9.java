// Stand-in for androidx.fragment's FragmentManagerImpl (1.0 era, obfuscated members), for the library fragments only.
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
 * No fragment can be added through this stand-in, so it manages none: it only follows the host's
 * state, dispatches reach no fragment, lookups find none and there is no fragment state to save.
 */
public class x9 extends w9 {
    public static final int INITIALIZING = 0;
    public static final int CREATED = 1;
    public static final int ACTIVITY_CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    public v9<?> host;
    public t9 container;
    public Fragment parent;
    public int state = INITIALIZING;
    public boolean stateSaved;
    public boolean destroyed;

    /** attachController */
    public void n(v9<?> host, t9 container, Fragment parent) {
        if (this.host != null) {
            throw new IllegalStateException("Already attached");
        }
        this.host = host;
        this.container = container;
        this.parent = parent;
    }

    /** dispatchCreate */
    public void v() {
        stateSaved = false;
        state = CREATED;
    }

    /** dispatchConfigurationChanged */
    public void w(Configuration newConfig) {
    }

    /** dispatchContextItemSelected */
    public boolean x(MenuItem item) {
        return false;
    }

    /** dispatchLowMemory */
    public void y() {
    }

    /** dispatchCreateOptionsMenu */
    public boolean z(Menu menu, MenuInflater inflater) {
        return false;
    }

    /** retainNonConfig: nothing is retained */
    public y9 R0() {
        return null;
    }

    /** saveAllState: no fragment state to save */
    public Parcelable T0() {
        stateSaved = true;
        return null;
    }

    /** restoreAllState */
    public void Q0(Parcelable state, y9 nonConfig) {
    }

    /** dispatchDestroy */
    public void A() {
        destroyed = true;
        state = INITIALIZING;
        host = null;
        container = null;
        parent = null;
    }

    /** dispatchPause */
    public void C() {
        state = STARTED;
    }

    /** dispatchMultiWindowModeChanged */
    public void D(boolean isInMultiWindowMode) {
    }

    /** dispatchOptionsItemSelected */
    public boolean S(MenuItem item) {
        return false;
    }

    /** dispatchOptionsMenuClosed */
    public void T(Menu menu) {
    }

    /** dispatchResume */
    public void U() {
        stateSaved = false;
        state = RESUMED;
    }

    /** dispatchPictureInPictureModeChanged */
    public void V(boolean isInPictureInPictureMode) {
    }

    /** dispatchPrepareOptionsMenu */
    public boolean W(Menu menu) {
        return false;
    }

    /** dispatchReallyStop */
    public void X() {
        state = ACTIVITY_CREATED;
    }

    /** dispatchStart */
    public void Y() {
        stateSaved = false;
        state = STARTED;
    }

    /** dispatchStop */
    public void a0() {
        stateSaved = true;
        state = ACTIVITY_CREATED;
    }

    /** checkForMenus */
    public boolean g0() {
        return false;
    }

    /** findFragmentByWho */
    public Fragment k0(String who) {
        return null;
    }

    /** noteStateNotSaved */
    public void H0() {
        stateSaved = false;
    }

    /** Creates no view: no fragment tag is handled here. */
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A layout's <fragment> tag yields no view here, whereas the library instantiates that
        // fragment and returns its view.
        return null;
    }
}
