// Stand-in for Firebase's FirebaseInstanceId: the push service can't be had here, so the instance
// token is made on the device, a random UUID kept in the app's SharedPreferences, and the task
// holding it has completed successfully at once.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import unnamed.InstanceTokenResult;
import unnamed.ResultTask;

public class FirebaseInstanceId {
    public final SharedPreferences preferences;

    public FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("FirebaseInstanceId", Context.MODE_PRIVATE);
    }

    /** The instance of the running application. */
    public static FirebaseInstanceId getInstance() {
        // A new object per call, where Firebase returns one shared instance; the token persists
        // through the shared preferences file.
        return new FirebaseInstanceId(ActivityThread.currentApplication());
    }

    public ResultTask<InstanceTokenResult> getInstanceId() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        final String instanceToken = token;
        return new ResultTask<InstanceTokenResult>(() -> instanceToken);
    }
}
