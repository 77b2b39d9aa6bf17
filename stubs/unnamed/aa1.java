package unnamed;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.OrderedRealmCollectionImpl (obfuscated aa1), the base of the results list
 * ma1: a List of the stored objects a query found.
 */
public abstract class aa1<E> extends AbstractList<E> implements QueryResults<E> {

    public final m91 a;
    public final OsResults a_4;
    final Class<E> clazz;
    final List<E> rows = new ArrayList<>();

    public aa1(m91 realm, OsResults results, Class<E> clazz) {
        this.a = realm;
        this.a_4 = results;
        this.clazz = clazz;
    }

    /** Results named by a schema class name (dynamic Realm): no Java class behind them. */
    public aa1(m91 realm, OsResults results, String className) {
        this(realm, results, (Class<E>) null);
    }

    /** isLoaded: a found list is complete at once. */
    public boolean i() {
        return true;
    }

    /** deleteAllFromRealm: removes exactly these objects from the store. */
    public boolean c() {
        // No open transaction is needed here; Realm throws IllegalStateException when
        // deleteAllFromRealm runs outside one.
        boolean removed = ((ca1) a).delete(clazz, rows);
        rows.clear();
        return removed;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
