// Stand-in for protobuf-javalite's CodedInputStream (obfuscated name); ProtoInputStream does the work, for the library fragments only.
package unnamed;

public abstract class c90 extends ProtoInputStream {
    /** newInstance */
    public static ProtoInputStream d(byte[] buffer, int offset, int length, boolean immutable) {
        return ProtoInputStream.newInstance(buffer, offset, length, immutable);
    }
}
