package unnamed;

import java.util.List;

/** Stand-in for io.realm.RealmResults under its plain name: the list type of {@link ma1}. */
public interface RealmResults<E> extends List<E> {
}
