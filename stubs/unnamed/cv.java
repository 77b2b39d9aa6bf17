// Stand-in for Play services' ResultCallback under its obfuscated name: a = onResult.
package unnamed;

public interface cv<R> extends ResultCallback<R> {
    void a(R result);

    @Override
    default void onResult(R result) {
        a(result);
    }
}
