package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Utility methods to look up the script of a {@link Locale} through the hidden
 * {@code libcore.icu.ICU} class, which is called by reflection.
 */
public final class LocaleScriptUtils {

    /**
     * Holds ICU.addLikelySubtags. It takes a Locale on API 21 and up and a String below that. It
     * is null below 21 when the lookup failed.
     */
    public static Method addLikelySubtagsMethod;
    public static Method getScriptMethod;

    /**
     * Returns the locale's toString() unchanged when the method is null or the call throws.
     */
    public static String addLikelySubtags(Locale locale) {
        String localeStr = locale.toString();
        try {
            Method addLikelySubtagsMethod = LocaleScriptUtils.addLikelySubtagsMethod;
            if (addLikelySubtagsMethod != null) {
                // A null receiver is used because the target is static.
                return (String) addLikelySubtagsMethod.invoke(null, localeStr);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Do nothing.
        }
        return localeStr;
    }

    /**
     * Returns null when the method is unavailable or the call throws.
     */
    public static String getScriptOfTag(String locale) {
        try {
            Method getScriptMethod = LocaleScriptUtils.getScriptMethod;
            if (getScriptMethod != null) {
                return (String) getScriptMethod.invoke(null, locale);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Do nothing.
        }
        return null;
    }

    /**
     * On API 21 and up a reflective failure falls back to Locale.getScript(). Below 21 the result
     * is null whenever the String-based lookup is unavailable.
     */
    public static String getScript(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5 and up: ICU.addLikelySubtags takes and returns a Locale.
            try {
                Object[] objArr = new Object[]{ locale };
                // The static block throws if the method is missing, so it is never null here.
                return ((Locale) addLikelySubtagsMethod.invoke(null, objArr)).getScript();
            } catch (InvocationTargetException | IllegalAccessException e) {
                // This shouldn't really happen, but if it does fall back to the normal
                // script accessor.
                return locale.getScript();
            }
        } else {
            // Android 4.x just use our hidden API.
            String newTag = addLikelySubtags(locale);
            // This is null only if the ICU call itself returned null.
            if (newTag != null) {
                return getScriptOfTag(newTag);
            }
        }

        return null;
    }

    static {
        // On API 21 and up a missing class or method turns into an IllegalStateException. That
        // makes class initialization fail, so no method here can run without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Locale-based lookup; a missing method is fatal here.
            Class icu = null;
            try {
                icu = Class.forName("libcore.icu.ICU");
                addLikelySubtagsMethod = icu.getMethod("addLikelySubtags", Locale.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            // Android 4.x
            // String-based lookup; if either method is missing, neither is used.
            Method getScriptMethod = null;
            Method addLikelySubtagsMethod = null;
            Class icu4jLocaleScriptUtilClass;
            try {
                icu4jLocaleScriptUtilClass = Class.forName("libcore.icu.ICU");
                if (icu4jLocaleScriptUtilClass != null) {
                    // Retrieve the required method.
                    getScriptMethod = icu4jLocaleScriptUtilClass.getMethod("getScript", String.class);
                    addLikelySubtagsMethod = icu4jLocaleScriptUtilClass.getMethod("addLikelySubtags", String.class);
                }
            } catch (Exception e) {
                getScriptMethod = null;
                addLikelySubtagsMethod = null;
            }
            // Both fields are assigned together, so they are either both set or both null.
            LocaleScriptUtils.getScriptMethod = getScriptMethod;
            LocaleScriptUtils.addLikelySubtagsMethod = addLikelySubtagsMethod;
        }
    }
}
