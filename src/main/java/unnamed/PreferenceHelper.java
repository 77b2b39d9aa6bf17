/*
 * Reads and writes string values by key in the default shared preferences; every public method
 * resolves the preferences from the given context at call time and goes through getString,
 * putString or remove.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's key/value settings (imei, empcode, SEID, counters...), kept in the default shared
 * preferences. A key never written reads as null. The callers use several names for the same three
 * operations; each extra name calls the one that does the work.
 */
public class PreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        // Returns null, not an empty string, for a key never written, so callers comparing the
        // result must handle null.
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        // Removing an absent key does nothing; afterwards the key reads as null again.
        preferences(context).edit().remove(key).apply();
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static void putPreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setPreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void removePreference(Context context, String key) {
        remove(context, key);
    }
}
