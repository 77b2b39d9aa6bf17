package io.realm.internal.objectstore;

import io.realm.internal.Table;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import unnamed.Row;

/**
 * Stand-in for Realm's internal OsObjectBuilder, so the generated proxies compile: it collects the
 * values by column, but the in-memory store has no native table to write them to.
 */
public class OsObjectBuilder {

    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * Ignores its arguments, which Realm's builder uses to write to the table natively.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<?> flags) {
    }

    /** addInteger. */
    public void e(long columnIndex, Integer value) {
        values.put(columnIndex, value);
    }

    /** addString. */
    public void l(long columnIndex, String value) {
        values.put(columnIndex, value);
    }

    /** createNewObject. */
    public Row m() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    /** updateExistingObject. */
    public void q() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    public void addInteger(long columnIndex, Integer value) {
        e(columnIndex, value);
    }

    public void addString(long columnIndex, String value) {
        l(columnIndex, value);
    }

    public Row createNewObject() {
        return m();
    }
}
