/*
 * Keeps the activity, context and handler supplied at construction, plus an x9 created per
 * instance, and exposes them through simple getters. Operations that start activities from a
 * Fragment, request or check permissions, inflate layouts and dump state are left to subclasses as
 * abstract methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class v9<E> extends t9 {

    public final Activity a_4;
    public final Context a_5;
    public final x9 a;
    public final Handler a_6;

    /**
     * Passes the host as both activity and context, so s9 must be a subtype of both, and reuses
     * the host's a_6 handler.
     */
    public v9(s9 host) {
        this(host, host, host.a_6, 0);
    }


    public v9(Activity activity, Context context, Handler handler, int windowAnimations) {
        a = new x9();
        this.a_4 = activity;
        // Context and handler are passed to r7.c with a message naming them, while the activity is
        // stored without that step.
        r7.c(context, "context == null");
        this.a_5 = context;
        r7.c(handler, "handler == null");
        this.a_6 = handler;

    }

    public Activity d() {
        return a_4;
    }

    public Context e() {
        return a_5;
    }

    public x9 f() {
        return a;
    }

    public Handler g() {
        return a_6;
    }

    public abstract void h(Fragment fragment);

    public abstract void i(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);


    public abstract boolean o(String permission);
    public abstract int k() ;
    public abstract boolean l() ;

    public abstract void q() ;

    public abstract void p(Fragment fragment, Intent intent, int requestCode, Bundle options);
    public abstract boolean n(Fragment fragment);

    public abstract void m(Fragment fragment, String[] permissions, int requestCode);
    public abstract LayoutInflater j() ;
}
