package unnamed;

/** Another name of io.realm.BaseRealm ({@link m91}), as the object schema classes name it. */
public abstract class RealmBase extends m91 {
}
