// Stand-in holder for protobuf's output IOException, for the library fragments only.
package unnamed;

public final class ProtoErrors {
    public static class ProtoParseException extends MessageException {
    }
}
