/*
 * checkIfValid never throws here, whereas Realm throws IllegalStateException for a closed instance
 * or for a call from a thread other than the one that opened it.
 */
package unnamed;

import java.util.List;

/** Stand-in for io.realm.BaseRealm under its obfuscated name m91; the store itself is in {@link ca1}. */
public abstract class m91 {

    /** objectContext: the object context of each thread. */
    public static final ThreadLocal<BaseRealm.RealmObjectContext> a_4 = ThreadLocal.withInitial(BaseRealm.RealmObjectContext::new);

    /** threadId: the thread that opened this instance. */
    public final long a_7 = Thread.currentThread().getId();

    /** checkIfValid: the in-memory store is always open. */
    public void m() {
    }

    /** getPath. */
    public abstract String D();

    /** getSchema: the in-memory store keeps plain objects and has no native schema. */
    public SchemaBase E() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native schema");
    }

    /** RealmObjectContext under its obfuscated names. */
    public static class e extends RealmObjectContext {

        /** set, with the obfuscated types: every realm is a BaseRealm and every row a Row. */
        public void g(m91 realm, wc1 row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            set((BaseRealm) realm, (Row) row, columnInfo, acceptDefaultValue, excludeFields);
        }

        /** getAcceptDefaultValue. */
        public boolean b() {
            return getAcceptDefaultValue();
        }

        /** getColumnInfo. */
        public ColumnInfo c() {
            return getColumnInfo();
        }

        /** getExcludeFields. */
        public List<String> d() {
            return getExcludeFields();
        }

        /** getRealm. */
        public BaseRealm e() {
            return getRealm();
        }

        /** getRow. */
        public Row f() {
            return getRow();
        }

        /** clear. */
        public void a() {
            clear();
        }
    }
}
