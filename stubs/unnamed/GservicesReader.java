// Stand-in for Play services' Gservices reader, for the library fragments only.
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class GservicesReader {
    public static GservicesReader instance;

    private static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    public final ContentResolver resolver;

    public GservicesReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public static synchronized GservicesReader getInstance(Context context) {
        if (instance == null) {
            instance = new GservicesReader(context.getContentResolver());
        }
        return instance;
    }

    /** The value of key, or null when the provider is absent or has none. */
    public Object read(String key) {
        Cursor cursor = resolver.query(CONTENT_URI, null, null, new String[] {key}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }
}
