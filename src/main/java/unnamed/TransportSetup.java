/*
 * Installs, once per process, a default HttpsURLConnection socket factory built from a TLSv1.2
 * SSLContext that uses the default key and trust managers.
 */
package unnamed;

import android.content.Context;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * HTTPS setup run before every SOAP call: gives HttpsURLConnection TLS 1.2 sockets from the
 * platform's default trust store, once. The context may be null.
 */
public class TransportSetup {
    private static boolean done;

    public static synchronized void init(Context context) {
        if (done) {
            return;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            // done is set only after the factory is installed, so a failed attempt leaves it false
            // and the next call tries again. Because init is synchronized, two threads cannot
            // install the factory at once.
            done = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
