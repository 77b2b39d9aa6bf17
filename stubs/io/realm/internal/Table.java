package io.realm.internal;

/**
 * Stand-in for Realm's internal Table, so the generated proxies compile; the in-memory store keeps
 * plain objects and has no native tables, so every table operation is unsupported.
 */
public class Table {

    static UnsupportedOperationException noNativeCore() {
        return new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    public long getNativePtr() {
        throw noNativeCore();
    }

    /** findFirstLong: the row of the first value in the column, -1 if none. */
    public long e(long columnIndex, long value) {
        throw noNativeCore();
    }

    /** getUncheckedRow. */
    public unnamed.Row q(long rowIndex) {
        throw noNativeCore();
    }

    /** getName. */
    public String n() {
        throw noNativeCore();
    }

    public String getName() {
        return n();
    }

    /** setLong. */
    public void x(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeCore();
    }

    /** setNull. */
    public void y(long columnIndex, long rowIndex, boolean isDefault) {
        throw noNativeCore();
    }

    /** setString. */
    public void z(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeCore();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        x(columnIndex, rowIndex, value, isDefault);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        y(columnIndex, rowIndex, isDefault);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        z(columnIndex, rowIndex, value, isDefault);
    }

    public static long nativeFindFirstInt(long tablePtr, long columnIndex, long value) {
        throw noNativeCore();
    }

    public static void nativeSetString(long tablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeCore();
    }

    public static void nativeSetLong(long tablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeCore();
    }

    /** throwDuplicatePrimaryKeyException. */
    public static void B(Object primaryKey) {
        throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
    }
}
