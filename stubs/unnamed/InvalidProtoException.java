// Stand-in for protobuf-javalite's InvalidProtocolBufferException under a second name, for the library fragments only.
package unnamed;

public class InvalidProtoException extends ProtoInvalidException {
    public InvalidProtoException(String message) {
        super(message);
    }
}
