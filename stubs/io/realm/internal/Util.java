package io.realm.internal;

import unnamed.RealmModel;
import unnamed.RealmObjectProxy;

/** Stand-in for Realm's internal Util: only getOriginalModelClass, under its obfuscated name. */
public class Util {

    /** getOriginalModelClass: the model class behind a generated proxy class, else the class itself. */
    public static Class<? extends RealmModel> b(Class<? extends RealmModel> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        if (RealmObjectProxy.class.isAssignableFrom(clazz) && superclass != null && RealmModel.class.isAssignableFrom(superclass)) {
            return superclass.asSubclass(RealmModel.class);
        }
        return clazz;
    }
}
