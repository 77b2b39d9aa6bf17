// Stand-in for protobuf-javalite's Parser, for the library fragments only.
package unnamed;

public interface Parser<MessageType> extends tb0<MessageType> {
}
