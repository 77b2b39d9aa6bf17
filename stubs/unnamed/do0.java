// Stand-in for Play services' OnSuccessListener under its obfuscated name: d = onSuccess.
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public interface do0<T> extends OnSuccessListener<T> {
    void d(T result);

    @Override
    default void onSuccess(T result) {
        d(result);
    }
}
