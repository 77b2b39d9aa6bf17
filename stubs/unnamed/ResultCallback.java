// Stand-in for Play services' ResultCallback: receives a PendingResult's result. cv is its obfuscated name.
package unnamed;

public interface ResultCallback<R> {
    void onResult(R result);
}
