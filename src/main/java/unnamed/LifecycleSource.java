package unnamed;

public abstract class LifecycleSource {

    /**
     * Adds an observer of this lifecycle.
     *
     * @param observer The observer to notify.
     */
    public abstract void addObserver(LifecycleListener observer);

    /**
     * Removes the given observer.
     *
     * @param observer The observer to be removed.
     */
    public abstract void removeObserver(LifecycleListener observer);

    /**
     * Returns the current state of the lifecycle.
     *
     * @return The current state of the lifecycle.
     */
    public abstract State getCurrentState();

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }

    /**
     * Lifecycle states, ordered from destroyed to resumed.
     */
    @SuppressWarnings("unused")
    public enum State {
        /**
         * DESTROYED sorts lowest, so a destroyed state is never at least INITIALIZED.
         */
        DESTROYED,

        INITIALIZED,

        CREATED,

        STARTED,

        RESUMED;

        /**
         * Compares if this State is greater or equal to the given {@code state}.
         *
         * @param state State to compare with
         * @return true if this State is greater or equal to the given {@code state}
         */
        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
