// Stand-in holder for protobuf's ByteOutput IOException, for the library fragments only.
package unnamed;

public final class ProtoCodec {
    public static class ProtoParseException extends ProtoErrors.ProtoParseException {
    }
}
