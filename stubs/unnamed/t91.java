package unnamed;

/** Another name (obfuscated t91) of io.realm.ImportFlag; the enum is {@link ValueCheckMode}. */
public interface t91 extends ImportFlag {
}
