/*
 * Implements the migration listener callbacks for create, open and upgrade as no-ops, so passing
 * it changes nothing on any event.
 */
package unnamed;

/**
 * {@link MigrationRealm.MigrationListener} whose callbacks do nothing.
 */
public class EmptyMigrationListener implements MigrationRealm.MigrationListener {

    @Override
    public void onCreate(MigrationRealm migrationRealm) {
    }

    @Override
    public void onOpen(MigrationRealm migrationRealm) {
    }

    @Override
    public void onUpgrade(MigrationRealm migrationRealm) {

    }

}
