/*
 * Wraps another RealmProxyMediator and limits it to a fixed set of model classes. The constructor
 * keeps only those requested classes that the wrapped mediator's f() also contains. Each override
 * that takes a class or model object first runs checkClass, which throws for any other class, and
 * then delegates to the wrapped mediator. d() narrows the wrapped schema map to the allowed
 * classes, f() reports the allowed set, and k() defers to the wrapped mediator when one is
 * present.
 */
package unnamed;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generic mediator that can exclude specific model classes from the mediator.
 */
public class FilteredRealmProxyMediator extends RealmProxyMediator {
    public final RealmProxyMediator mediator;
    public final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * With a null mediator the allowed set stays empty, so every checked call throws; requested
     * classes missing from the wrapped mediator's f() are dropped without any error.
     */
    public FilteredRealmProxyMediator(RealmProxyMediator mediator, Collection<Class<? extends RealmModel>> includedClasses) {
        this.mediator = mediator;
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        if (mediator != null) {
            Set<Class<? extends RealmModel>> allClasses = mediator.f();
            for (Class<? extends RealmModel> clazz : includedClasses) {
                if (allClasses.contains(clazz)) {
                    modelClasses.add(clazz);
                }
            }
        }
        // Made unmodifiable because f() hands this same set to callers, who must not be able to
        // widen or narrow the filter.
        this.allowedClasses = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * The object's class goes through Util.b before the check, and the check runs before
     * delegation, so a rejected object never reaches the wrapped mediator.
     */
    @Override
    public <E extends RealmModel> E b(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        checkClass(Util.b(obj.getClass()));
        return mediator.b(realm, obj, update, cache, flags);
    }

    @Override
    public ColumnInfo c(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);
        return mediator.c(clazz, schemaInfo);
    }

    /**
     * A new map is built on every call from the wrapped mediator's d(), so callers may change the
     * result without affecting the wrapped schema.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> d() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : mediator.d().entrySet()) {
            // Keep only the schema entries of allowed classes.
            if (allowedClasses.contains(entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    @Override
    public Set<Class<? extends RealmModel>> f() {
        return allowedClasses;
    }

    @Override
    public String h(Class<? extends RealmModel> clazz) {
        checkClass(clazz);
        return mediator.g(clazz);
    }

    @Override
    public void i(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        checkClass(Util.b(object.getClass()));
        mediator.i(realm, object, cache);
    }

    @Override
    public <E extends RealmModel> E j(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean update, List<String> excludeFields) {
        checkClass(clazz);
        return mediator.j(clazz, baseRealm, row, columnInfo, update, excludeFields);
    }

    /**
     * Membership is by exact Class object, so a subclass that is not itself listed fails; the
     * message uses the simple class name.
     */
    public final void checkClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    /**
     * Answers true when there is no wrapped mediator, otherwise returns the wrapped mediator's own
     * answer.
     */
    @Override
    public boolean k() {
        if (mediator == null) {
            return true;
        } else {
            return mediator.k();
        }
    }
}
