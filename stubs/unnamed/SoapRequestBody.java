package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ksoap2's SoapObject: the web-method element of the SOAP body and its parameters. */
public class SoapRequestBody {
    final String namespace;
    final String name;
    final List<SoapProperty> properties = new ArrayList<>();

    public SoapRequestBody(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapRequestBody addProperty(SoapProperty property) {
        properties.add(property);
        return this;
    }
}
