package unnamed;

/** Another name (obfuscated uc1) of io.realm.internal.RealmObjectProxy. */
public interface uc1 extends RealmObjectProxy {
}
