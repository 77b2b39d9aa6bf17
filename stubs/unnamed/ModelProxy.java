package unnamed;

/** Another name of io.realm.internal.RealmObjectProxy. */
public interface ModelProxy extends RealmObjectProxy {
}
