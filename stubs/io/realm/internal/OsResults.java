package io.realm.internal;

/**
 * Stand-in for Realm's internal OsResults, the native side of a results list (ma1): the in-memory
 * store fills a results list completely when the query runs, so there is nothing left to load.
 */
public class OsResults {

    /** isLoaded. */
    public boolean i() {
        return true;
    }

    /** load. */
    public void k() {
    }
}
