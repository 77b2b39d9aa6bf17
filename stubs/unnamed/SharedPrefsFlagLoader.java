// Stand-in for Play services phenotype's SharedPreferences flag loader, for the library fragments only.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SharedPrefsFlagLoader implements FlagLoader {
    public static final Map<String, SharedPrefsFlagLoader> cache = new HashMap<String, SharedPrefsFlagLoader>();

    public final SharedPreferences preferences;

    public SharedPrefsFlagLoader(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized SharedPrefsFlagLoader getLoader(Context context, String fileName) {
        SharedPrefsFlagLoader loader = cache.get(fileName);
        if (loader == null) {
            loader = new SharedPrefsFlagLoader(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
            cache.put(fileName, loader);
        }
        return loader;
    }

    @Override
    public Object getFlag(String name) {
        return preferences.getAll().get(name);
    }
}
