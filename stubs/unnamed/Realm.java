package unnamed;

import io.realm.internal.Table;

/** Stand-in for io.realm.Realm under its plain name; the work is done in {@link ca1}. */
public abstract class Realm extends BaseRealm {

    /** getTable: the in-memory store keeps plain objects and has no native tables. */
    public Table V(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    /**
     * This always throws too, while io.realm.Realm's getTable returns the model class's table.
     */
    public Table getTable(Class<? extends RealmModel> clazz) {
        return V(clazz);
    }
}
