package unnamed;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope: writes the request envelope in the .NET style
 * and reads the body element of the reply. Only SOAP 1.1 (version 110, the app's one) is written.
 */
public class SoapRequestEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public boolean dotNet;
    public boolean implicitTypes;
    public XmlElement[] headerOut;
    boolean addAdornments = true;
    Object bodyOut;
    Element bodyIn;

    public SoapRequestEnvelope(int version) {
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The single child of the reply's body element, as text; null when the reply has none. */
    public Object getResponse() {
        if (bodyIn == null) {
            return null;
        }
        for (Node n = bodyIn.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                // Always the text of the first child element, even a complex one; ksoap2 gives a
                // SoapObject for a complex result and a Vector for several.
                return new SoapResponseValue(n.getTextContent());
            }
        }
        return null;
    }

    String toXml() {
        StringBuilder out = new StringBuilder("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\""
                + " xmlns:v=\"" + ENV + "\">");
        if (headerOut == null || headerOut.length == 0) {
            out.append("<v:Header />");
        } else {
            out.append("<v:Header>");
            int[] prefixCount = {0};
            for (XmlElement header : headerOut) {
                header.write(out, null, null, prefixCount);
            }
            out.append("</v:Header>");
        }
        SoapRequestBody body = (SoapRequestBody) bodyOut;
        // .NET style: the method's namespace is the default one, so the parameters inherit it.
        String tag = (dotNet ? "" : "n0:") + body.name;
        out.append("<v:Body><").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(body.namespace)).append('"');
        if (addAdornments) {
            out.append(" id=\"o0\" c:root=\"1\"");
        }
        out.append('>');
        for (SoapProperty property : body.properties) {
            out.append('<').append(property.name);
            if (property.value == null) {
                out.append(" i:null=\"true\" />");
                continue;
            }
            // Only String properties get an i:type here; ksoap2 also writes types for ints,
            // booleans and its other mapped classes.
            if (!implicitTypes && property.type == String.class) {
                out.append(" i:type=\"d:string\"");
            }
            out.append('>').append(escape(property.value.toString())).append("</").append(property.name).append('>');
        }
        return out.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads a reply; a SOAP Fault becomes a RuntimeException carrying its faultstring. */
    void parse(InputStream in) {
        Element envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new RuntimeException("Unreadable SOAP reply: " + e, e);
        }
        Element body = firstChild(envelope, "Body");
        bodyIn = body == null ? null : firstChild(body, null);
        if (bodyIn != null && "Fault".equals(bodyIn.getLocalName())) {
            Element reason = firstChild(bodyIn, "faultstring");
            // ksoap2 instead keeps a SoapFault, which is an IOException, as bodyIn, and
            // getResponse throws it.
            throw new RuntimeException("SOAP fault: " + (reason == null ? bodyIn.getTextContent() : reason.getTextContent()));
        }
    }

    static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
