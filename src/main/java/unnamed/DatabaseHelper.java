/*
 * Adds nothing to ReadingRepository; the constructor only forwards the Context.
 */
package unnamed;

import android.content.Context;

/**
 * Another name of {@link ReadingRepository}, the one the delete-data screen uses.
 */
public class DatabaseHelper extends ReadingRepository {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
