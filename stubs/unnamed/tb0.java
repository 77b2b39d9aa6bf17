// Stand-in for protobuf-javalite's Parser (obfuscated name), for the library fragments only.
package unnamed;

public interface tb0<MessageType> {
}
