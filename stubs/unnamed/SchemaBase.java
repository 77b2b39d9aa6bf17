package unnamed;

/**
 * Stand-in for io.realm.RealmSchema (what BaseRealm.getSchema returns), so the generated proxies
 * compile; the in-memory store has no native schema, so nothing implements it.
 */
public abstract class SchemaBase {

    /** getColumnInfo. */
    public abstract ColumnInfo d(Class<? extends RealmModel> clazz);

    public abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
