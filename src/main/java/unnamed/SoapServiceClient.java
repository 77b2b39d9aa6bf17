/*
 * Calls SOAP web services: each key/value pair becomes a string-typed property of a request body
 * for the given namespace and method, the body goes into an envelope with dotNet set, and an HTTP
 * transport posts it with action namespace + methodName and returns the response as text.
 * invokeService returns null on any failure; invokeServiceWithAuth adds an authentication header
 * and lets failures reach the caller.
 */
package unnamed;

import elink.mjp.water.meterreading.SplashActivity;

public class SoapServiceClient {
    public SoapServiceClient() {
    }

    /**
     * key and val are parallel arrays driven by key.length; a shorter val or a null key throws
     * inside the try and so ends in null.
     */
    public String invokeService(String SOAP_SERVICE_URL, String SOAP_NAMESPACE, String methodName, String[] val, String[] key) {
        SoapRequestBody request = new SoapRequestBody(SOAP_NAMESPACE, methodName);

        try {
            int count = key.length;
            SoapProperty[] properties = new SoapProperty[count];
            int index = 0;

            for (int i = 0; i < count; i++) {
                SoapProperty existing = properties[i];
                SoapProperty property = new SoapProperty();
                property.setName(key[index]);
                property.setValue(val[index]);
                property.setType(String.class);
                request.addProperty(property);
                index++;
            }

            SoapRequestEnvelope envelope = new SoapRequestEnvelope(110);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            SoapHttpTransport aht = new SoapHttpTransport(SOAP_SERVICE_URL, 60000);

            try {
                // Runs before every call and reads the static SplashActivity.appContext, which
                // must already be set.
                TransportSetup.init(SplashActivity.appContext);
                // The action is a plain concatenation, so the namespace must end with its own
                // separator, such as a trailing "/", before the method name.
                aht.call(SOAP_NAMESPACE + methodName, envelope);
                // A response that is not a SoapResponseValue fails the cast and, in this method,
                // also yields null; the message is dropped below.
                return ((SoapResponseValue) envelope.getResponse()).toString();
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    public String invokeServiceWithAuth(String SOAP_SERVICE_URL, String SOAP_NAMESPACE, String methodName, String UserName, String Password, String[] val, String[] key) {
        SoapRequestBody request = new SoapRequestBody(SOAP_NAMESPACE, methodName);
        int count = key.length;
        SoapProperty[] properties = new SoapProperty[count];
        int index = 0;

        for (int i = 0; i < count; i++) {
            SoapProperty existing = properties[i];
            SoapProperty property = new SoapProperty();
            property.setName(key[index]);
            property.setValue(val[index]);
            property.setType(String.class);
            request.addProperty(property);
            index++;
        }

        SoapRequestEnvelope envelope = new SoapRequestEnvelope(110);
        // The AuthenticationHeader element receives UserName and Password child elements in the
        // same namespace, holding the given strings.
        XmlElement[] headers = {new XmlElement().createElement("http://tempuri.org/", "AuthenticationHeader")};
        XmlNode userNameNode = new XmlElement().createElement("http://tempuri.org/", "UserName");
        userNameNode.addChild(4, UserName);
        headers[0].addChild(2, userNameNode);
        XmlNode passwordNode = new XmlElement().createElement("http://tempuri.org/", "Password");
        passwordNode.addChild(4, Password);
        headers[0].addChild(2, passwordNode);
        envelope.dotNet = true;
        envelope.headerOut = headers;
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.setOutputSoapObject(request);
        // Timeout 360000 here versus 60000 in invokeService.
        SoapHttpTransport aht = new SoapHttpTransport(SOAP_SERVICE_URL, 360000);

        // No outer catch: errors reach the caller, and a length mismatch between key and val
        // throws before any request is sent.
        try {
            TransportSetup.init(SplashActivity.appContext);
            aht.call(SOAP_NAMESPACE + methodName, envelope);
            return ((SoapResponseValue) envelope.getResponse()).toString();
        } catch (Exception e) {
            throw e;
        }
    }
}
