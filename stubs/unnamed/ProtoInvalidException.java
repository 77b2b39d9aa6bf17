// Stand-in for protobuf-javalite's InvalidProtocolBufferException, for the library fragments only.
package unnamed;

import java.io.IOException;

public class ProtoInvalidException extends IOException {
    public ProtoInvalidException(String message) {
        super(message);
    }

    public static ProtoInvalidException mismatchedEndGroup() {
        return new ProtoInvalidException("Protocol message end-group tag did not match expected tag.");
    }

    public static ProtoInvalidException invalidWireType() {
        return new ProtoInvalidException("Protocol message tag had invalid wire type.");
    }
}
