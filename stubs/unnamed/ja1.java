package unnamed;

/** Stand-in for io.realm.RealmObject (obfuscated ja1), the base of the stored models. */
public abstract class ja1 implements ia1 {

    /** isValid: a stored object is a plain object and stays valid. */
    public static boolean v2(RealmModel object) {
        return object != null;
    }
}
