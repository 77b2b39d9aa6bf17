// Stand-in for the fingerprint-auth helper LoginActivity uses (not served): listens on the
// framework's FingerprintManager and reports to a FingerprintCallback. An unrecognised finger is
// reported as onError(CANNOT_RECOGNIZE_ERROR).
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintHelper {
    public static final int CANNOT_RECOGNIZE_ERROR = 456;

    public final FingerprintManager manager;
    public final FingerprintCallback callback;
    public CancellationSignal cancellation;

    public FingerprintHelper(FingerprintManager manager, FingerprintCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static FingerprintHelper create(Context context, FingerprintCallback callback) {
        return new FingerprintHelper(context.getSystemService(FingerprintManager.class), callback);
    }

    /**
     * Without fingerprint hardware this reports onFailure, without an enrolled finger
     * onNoFingerprintEnrolled. A stop by the system rather than by stopListening reports onReset.
     */
    public void startListening() {
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onFailure();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoFingerprintEnrolled();
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        cancellation = signal;
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSuccess(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onError(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognised");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onError(errorCode, String.valueOf(message));
                } else if (!signal.isCanceled()) {
                    callback.onReset();
                }
            }
        }, null);
    }

    public void stopListening() {
        if (cancellation != null) cancellation.cancel();
    }
}
