// Stand-in for androidx.lifecycle's Lifecycling (obfuscated name), for the library fragments only.
package unnamed;

public final class wa {
    /** getCallback: an observer that is no qa declares no callback, so it gets one that does nothing. */
    public static qa d(sa observer) {
        if (observer instanceof qa) {
            return (qa) observer;
        }
        // Observers with @OnLifecycleEvent methods get no events here, unlike the real
        // Lifecycling.
        return (owner, event) -> {
        };
    }
}
