// Stand-in for Firebase's InstanceIdResult (firebase-iid, whose service can't be had here): the
// device's instance token. unnamed.InstanceTokenResult is its other name.
package com.google.firebase.iid;

/**
 * Firebase's InstanceIdResult also declares getId, which this lacks.
 */
public interface InstanceIdResult {
    String getToken();
}
