package unnamed;

/** Stand-in for ksoap2's SoapPrimitive: the text of the &lt;MethodResult&gt; element of a reply. */
public class SoapResponseValue {
    final String value;

    SoapResponseValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
