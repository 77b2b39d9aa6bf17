// Stand-in for stetho_realm's RealmInspectorModulesProvider (not served): the Realm stand-in has
// no inspector of its own, so the provider it builds is Stetho's default inspector modules.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;

public class RealmInspectorModulesProvider {
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public InspectorModulesProvider build() {
            return Stetho.defaultInspectorModulesProvider(context);
        }
    }
}
