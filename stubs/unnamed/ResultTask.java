// Stand-in for Play services' Task: one that has already completed successfully with its result,
// so each listener is called at once.
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

public class ResultTask<T> {
    public final T result;

    public ResultTask(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    /** addOnCompleteListener */
    public ResultTask<T> addListener(ResultListener<T> listener) {
        // The listener runs at once on the caller's thread, while Play services posts it to the
        // main thread.
        listener.onComplete(this);
        return this;
    }

    public ResultTask<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }

    /** addOnSuccessListener, under its obfuscated name */
    public ResultTask<T> f(do0<? super T> listener) {
        return addOnSuccessListener(null, listener);
    }
}
