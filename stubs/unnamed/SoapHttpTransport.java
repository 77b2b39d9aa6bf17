package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for ksoap2's HttpTransportSE: POSTs the envelope with its SOAPAction and hands the reply
 * to the envelope. The system property soap.server (e.g. http://127.0.0.1:8089) replaces the
 * scheme, host and port of every call, keeping the URL's path.
 */
public class SoapHttpTransport {
    final String url;
    final int timeout;

    public SoapHttpTransport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapRequestEnvelope envelope) {
        try {
            URL target = new URL(url);
            String server = System.getProperty("soap.server");
            if (server != null && !server.isEmpty()) {
                // HttpTransportSE posts to url as given, with no such override; here trailing
                // slashes of soap.server are cut and getFile carries the query as well as the
                // path.
                target = new URL(server.replaceAll("/+$", "") + target.getFile());
            }
            byte[] body = (envelope.toXml() + "\r\n").getBytes(StandardCharsets.UTF_8);
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("SOAPAction", soapAction);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + code + " from " + target);
            }
            try (InputStream reply = in) {
                envelope.parse(reply);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Failures come out as UncheckedIOException, while HttpTransportSE.call throws a
            // checked IOException.
            throw new UncheckedIOException(e);
        }
    }
}
