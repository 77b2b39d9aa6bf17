package unnamed;

/** Another name (obfuscated ia1) of io.realm.RealmModel. */
public interface ia1 extends RealmModel {
}
