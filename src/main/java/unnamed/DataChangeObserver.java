/*
 * Raises the shared change flag held by SyncFlags whenever any observed content change is
 * reported.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class DataChangeObserver extends ContentObserver {

    public DataChangeObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        SyncFlags.getChangeFlag().set(true);
    }

}
