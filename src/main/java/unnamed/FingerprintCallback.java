/*
 * Callbacks for fingerprint authentication outcomes: success with its CryptoObject, a coded error,
 * failure, reset, or no enrolled fingerprint.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback {
    void onSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onError(int errorCode, String message);

    void onFailure();

    void onReset();

    void onNoFingerprintEnrolled();
}
