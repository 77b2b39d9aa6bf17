package unnamed;

/** Stand-in for kxml2's kdom Element: a namespaced element, used for the SOAP header. */
public class XmlElement extends XmlNode {
    String namespace;
    String name;

    public XmlElement createElement(String namespace, String name) {
        XmlElement element = new XmlElement();
        element.namespace = namespace;
        element.name = name;
        return element;
    }

    /** Writes this element; a namespace other than the parent's gets a new prefix n0, n1, ... */
    void write(StringBuilder out, String parentNamespace, String parentPrefix, int[] prefixCount) {
        String prefix = parentPrefix;
        String declaration = "";
        if (!namespace.equals(parentNamespace)) {
            prefix = "n" + prefixCount[0]++;
            declaration = " xmlns:" + prefix + "=\"" + SoapRequestEnvelope.escape(namespace) + "\"";
        }
        out.append('<').append(prefix).append(':').append(name).append(declaration);
        if (children.isEmpty()) {
            out.append(" />");
            return;
        }
        out.append('>');
        for (int i = 0; i < children.size(); i++) {
            Object child = children.get(i);
            if (types.get(i) == ELEMENT) {
                ((XmlElement) child).write(out, namespace, prefix, prefixCount);
            } else if (child != null) {
                out.append(SoapRequestEnvelope.escape(child.toString()));
            }
        }
        out.append("</").append(prefix).append(':').append(name).append('>');
    }
}
