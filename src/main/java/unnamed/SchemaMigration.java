package unnamed;

/**
 * The app's Realm migration, set with schema version 5. The in-memory store starts empty at that
 * version on every launch, so there is no older schema to move.
 */
public class SchemaMigration {
}
