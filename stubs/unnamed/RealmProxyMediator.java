package unnamed;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for io.realm.internal.RealmProxyMediator, the base of the mediators between Realm and the
 * generated proxies (members under their obfuscated names). The in-memory store uses no mediator.
 */
public abstract class RealmProxyMediator {

    /** copyOrUpdate. */
    public abstract <E extends RealmModel> E b(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags);

    /** createColumnInfo. */
    public abstract ColumnInfo c(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    /** getExpectedObjectSchemaInfoMap. */
    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> d();

    /** getModelClasses. */
    public abstract Set<Class<? extends RealmModel>> f();

    /** getSimpleClassName: the name of the model class, also for a proxy class. */
    public String g(Class<? extends RealmModel> clazz) {
        return h(Util.b(clazz));
    }

    /** getSimpleClassNameImpl. */
    public abstract String h(Class<? extends RealmModel> clazz);

    /** insert. */
    public abstract void i(Realm realm, RealmModel object, Map<RealmModel, Long> cache);

    /** newInstance. */
    public abstract <E extends RealmModel> E j(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    /** transformerApplied. */
    public abstract boolean k();
}
