package unnamed;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's internal Row, a row of a native table, so the generated proxies compile;
 * the in-memory store has no native rows, so nothing implements it. The obfuscated names of
 * {@link wc1}, which the proxies also call, point at the plain ones.
 */
public interface Row extends wc1 {

    Table getTable();

    long getIndex();

    long getLong(long columnIndex);

    String getString(long columnIndex);

    void setLong(long columnIndex, long value);

    void setNull(long columnIndex);

    void setString(long columnIndex, String value);

    @Override
    default Table c() {
        return getTable();
    }

    @Override
    default long e() {
        return getIndex();
    }

    @Override
    default String q(long columnIndex) {
        return getString(columnIndex);
    }

    @Override
    default long s(long columnIndex) {
        return getLong(columnIndex);
    }

    @Override
    default void A(long columnIndex) {
        setNull(columnIndex);
    }

    @Override
    default void l(long columnIndex, String value) {
        setString(columnIndex, value);
    }

    @Override
    default void b(long columnIndex, long value) {
        setLong(columnIndex, value);
    }
}
