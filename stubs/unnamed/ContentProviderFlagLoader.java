// Stand-in for Play services phenotype's ContentProvider flag loader, for the library fragments only.
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class ContentProviderFlagLoader implements FlagLoader {
    public static final Map<Uri, ContentProviderFlagLoader> cache = new HashMap<Uri, ContentProviderFlagLoader>();

    public final ContentResolver resolver;
    public final Uri uri;

    public ContentProviderFlagLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    public static synchronized ContentProviderFlagLoader getLoader(ContentResolver resolver, Uri uri) {
        ContentProviderFlagLoader loader = cache.get(uri);
        if (loader == null) {
            loader = new ContentProviderFlagLoader(resolver, uri);
            cache.put(uri, loader);
        }
        return loader;
    }

    /** The provider serves (name, value) rows. */
    @Override
    public Object getFlag(String name) {
        // Queries the provider on every lookup, unlike the phenotype loader, which caches the
        // values.
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                if (name.equals(cursor.getString(0))) {
                    return cursor.getString(1);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
