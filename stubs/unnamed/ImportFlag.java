package unnamed;

/**
 * Stand-in for io.realm.ImportFlag under its plain name. The enum itself is {@link ValueCheckMode}
 * (it has ImportFlag's constant); this name and t91 are what it implements.
 */
public interface ImportFlag {
}
