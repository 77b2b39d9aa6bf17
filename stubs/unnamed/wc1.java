package unnamed;

import io.realm.internal.Table;

/** Another name (obfuscated wc1) of Realm's internal {@link Row}: its members under their obfuscated names. */
public interface wc1 {

    /** getTable. */
    Table c();

    /** getIndex. */
    long e();

    /** getString. */
    String q(long columnIndex);

    /** getLong. */
    long s(long columnIndex);

    /** setNull. */
    void A(long columnIndex);

    /** setString. */
    void l(long columnIndex, String value);

    /** setLong. */
    void b(long columnIndex, long value);
}
