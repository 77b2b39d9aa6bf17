package unnamed;

/** Stand-in for io.realm.BaseRealm under its plain name; the work is done in {@link ca1}. */
public abstract class BaseRealm extends RealmBase {

    public static final ThreadLocal<RealmObjectContext> objectContext = a_4;

    public final long threadId = a_7;

    public String getPath() {
        return D();
    }

    public SchemaBase getSchema() {
        return E();
    }

    public void checkIfValid() {
        m();
    }

    /** The object context under the name the generated proxies use. */
    public static class RealmObjectContext extends m91.e {
    }
}
