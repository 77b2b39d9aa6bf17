// Stand-in for androidx.lifecycle's Lifecycle (obfuscated name), for the library fragments only.
package unnamed;

public abstract class ra {
    /** Event */
    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    /** State, from lowest to highest */
    public enum b {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    /** addObserver */
    public abstract void a(sa observer);

    /** getCurrentState */
    public abstract b b();

    /** removeObserver */
    public abstract void c(sa observer);
}
