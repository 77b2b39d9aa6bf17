package unnamed;

/** Stand-in for io.realm.RealmModel: the marker of a storable model. */
public interface RealmModel {
}
