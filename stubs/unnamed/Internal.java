// Stand-in for protobuf-javalite's Internal; the tree's ByteUtil does the work, for the library fragments only.
package unnamed;

public final class Internal {
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return ByteUtil.checkNotNull(reference, errorMessage);
    }
}
