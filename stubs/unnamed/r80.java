// Stand-in for protobuf-javalite's ByteString (obfuscated name), for the library fragments only.
package unnamed;

public abstract class r80 extends ByteStringBase {
}
