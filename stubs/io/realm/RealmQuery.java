package io.realm;

import java.util.ArrayList;
import java.util.List;

import unnamed.ca1;
import unnamed.ma1;

/**
 * Stand-in for io.realm.RealmQuery (members under their obfuscated names): a conjunction of
 * equalTo conditions on one class, run by the in-memory store of {@link ca1}.
 */
public class RealmQuery<E> {

    private final ca1 realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private long limit = Long.MAX_VALUE;

    public RealmQuery(ca1 realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** and(): conditions are always joined by and. */
    public RealmQuery<E> a() {
        return this;
    }

    /** equalTo(String, Integer). */
    public RealmQuery<E> d(String field, int value) {
        // Field names go unchecked here, whereas Realm throws IllegalArgumentException for a field
        // the class lacks.
        fields.add(field);
        values.add(value);
        return this;
    }

    /** equalTo(String, String); null matches null. */
    public RealmQuery<E> e(String field, String value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    /** findAll: never null, in insertion order. */
    public ma1<E> i() {
        return realm.find(clazz, fields, values, limit);
    }

    /** findFirst: the first match, or null. */
    public E j() {
        ma1<E> found = realm.find(clazz, fields, values, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /** limit. */
    public RealmQuery<E> n(long count) {
        // Any count is taken; Realm's limit throws IllegalArgumentException below 1.
        limit = count;
        return this;
    }

    /** max of an int field over the matches, or null when nothing matches. */
    public Number o(String field) {
        return realm.max(realm.find(clazz, fields, values, limit), clazz, field);
    }
}
