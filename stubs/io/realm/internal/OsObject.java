package io.realm.internal;

/** Stand-in for Realm's internal OsObject, so the generated proxies compile; the in-memory store has no native rows. */
public class OsObject {

    public static long createRow(Table table) {
        throw Table.noNativeCore();
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKey) {
        throw Table.noNativeCore();
    }
}
