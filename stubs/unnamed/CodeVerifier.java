// Stand-in for protobuf-javalite's Internal.EnumVerifier, for the library fragments only.
package unnamed;

public interface CodeVerifier {
    boolean isSupported(int code);
}
