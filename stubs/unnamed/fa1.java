package unnamed;

/** Stand-in for io.realm.RealmConfiguration (obfuscated fa1) and its Builder (fa1.a). */
public class fa1 {

    public final String name;
    public final long schemaVersion;
    public final Object migration;

    fa1(String name, long schemaVersion, Object migration) {
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class a {
        private String name = "default.realm";
        private long schemaVersion;
        private Object migration;

        /** name. */
        public a g(String name) {
            // Null or empty names pass unchecked here; Realm's builder throws
            // IllegalArgumentException for them.
            this.name = name;
            return this;
        }

        /** schemaVersion. */
        public a h(long version) {
            this.schemaVersion = version;
            return this;
        }

        /** migration. */
        public a f(Object migration) {
            this.migration = migration;
            return this;
        }

        /** build. */
        public fa1 a() {
            return new fa1(name, schemaVersion, migration);
        }
    }
}
