package unnamed;

/** Another name of io.realm.RealmObject ({@link ja1}), the base of the stored models. */
public abstract class BaseModel extends ja1 {
}
