// Stand-in for protobuf-javalite's Parser under a third name, for the library fragments only.
package unnamed;

public interface ProtoParser<MessageType> extends tb0<MessageType> {
    /** Reads one message from input, which ProtoInputStream.readMessage has limited to it. */
    MessageType parsePartialFrom(ProtoInputStream input, ProtoExtensionRegistry registry) throws InvalidProtoException;
}
