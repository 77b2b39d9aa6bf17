/*
 * Gives callers a new database object on every getInstance call, and an export that passes the
 * target file straight to the inherited H.
 */
package unnamed;

import java.io.File;

/**
 * The database as the main screen names it: an instance of {@link ca1} with the backup export.
 */
public class RealmDatabase extends ca1 {

    public static RealmDatabase getInstance() {
        return new RealmDatabase();
    }

    /**
     * Writes the whole database to the file.
     */
    public void exportTo(File file) {
        H(file);
    }
}
