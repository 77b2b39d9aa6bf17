package unnamed;

/** Another name of io.realm.RealmResults: the list type of {@link ma1}. */
public interface QueryResults<E> extends RealmResults<E> {
}
