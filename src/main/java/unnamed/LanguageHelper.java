/*
 * Holds the chosen language code and applies a code to the app's resources; setLanguage only
 * records the choice and setLocale only applies one, so a caller wanting both calls both.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language chosen on the login screen: English by default, Marathi as the alternate. The
 * choice is kept in memory and in the preferences; setLocale applies it to the resources.
 */
public class LanguageHelper {
    public static final String LANGUAGE_DEFAULT = "en";
    public static final String LANGUAGE_ALT = "mr";

    /**
     * Stays null until setLanguage runs in this process; it is not read back from the preferences
     * here.
     */
    private static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(Context context, String languageCode) {
        language = languageCode;
        PreferenceHelper.putString(context, "language", languageCode);
    }

    public static void setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Changes the default locale for the whole process, not just these resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy of the current configuration is changed, so only the locale differs in what
        // updateConfiguration receives.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
