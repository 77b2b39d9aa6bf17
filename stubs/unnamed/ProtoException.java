// Stand-in holder for protobuf-nano's output IOException, for the library fragments only.
package unnamed;

public final class ProtoException {
    public static class ProtoParseException extends MessageException {
    }
}
