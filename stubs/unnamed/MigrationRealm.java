package unnamed;

/** Stand-in for the realm a migration listener is handed (EmptyMigrationListener); nothing opens one. */
public class MigrationRealm {

    /** Called when a realm is created, opened or upgraded. */
    public interface MigrationListener {
        void onCreate(MigrationRealm realm);

        void onOpen(MigrationRealm realm);

        void onUpgrade(MigrationRealm realm);
    }
}
