/*
 * Keeps the chosen SOAP base URL in a static field and writes each choice into the preferences
 * under the key baseUrl.
 */
package unnamed;

import android.content.Context;

/**
 * The web service base URLs. SplashActivity picks one at start and stores it with setBaseUrl;
 * the choice is remembered (in memory and in the preferences) and read back by getCurrentUrl.
 */
public class ServerUrls {
    public static final String DEFAULT_URL = "https://billing.example/webservice/mreading.asmx";
    public static final String ALTERNATE_URL = "https://service.example/webservice/mreading.asmx";

    private static String currentUrl;

    /**
     * Returns only the in-memory value, so it is null until setBaseUrl runs in this process, even
     * when the preferences hold an earlier choice.
     */
    public static String getCurrentUrl() {
        return currentUrl;
    }

    public static void setBaseUrl(Context context, String url) {
        currentUrl = url;
        PreferenceHelper.putString(context, "baseUrl", url);
    }
}
