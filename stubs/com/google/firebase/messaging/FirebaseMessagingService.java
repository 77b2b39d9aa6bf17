// Stand-in for Firebase's FirebaseMessagingService: the push service can't be had here, so a
// message (unnamed.x21) is handed straight to the service's entry g, which a subclass overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.x21;

public class FirebaseMessagingService extends Service {
    /** onMessageReceived */
    public void g(x21 message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
