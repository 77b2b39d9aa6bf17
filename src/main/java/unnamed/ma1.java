/*
 * Subclass of aa1 over Realm OsResults, built from either an element class or a class name.
 */
package unnamed;

import io.realm.internal.OsResults;

public class ma1<E> extends aa1<E> {
    public ma1(m91 realm, OsResults queryResults, Class<E> clazz) {
        super(realm, queryResults, clazz);
    }

    public ma1(m91 realm, OsResults queryResults, String className) {
        super(realm, queryResults, className);
    }

    @Override
    public boolean i() {
        // Both methods call a.m() before delegating to a_4; l() always returns true.
        a.m();
        return a_4.i();
    }

    public boolean l() {
        a.m();
        a_4.k();
        return true;
    }
}
