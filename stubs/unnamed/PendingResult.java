// Stand-in for Play services' PendingResult: a result that is already there, handed to its
// callback on the main looper as the real one does.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    public final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        // Every call delivers again, while Play services throws once the result was consumed.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }

    /** setResultCallback, under its obfuscated name */
    public void e(cv<? super R> callback) {
        setResultCallback(callback);
    }
}
