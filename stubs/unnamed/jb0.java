// Stand-in for protobuf-javalite's MessageLite.Builder (obfuscated name), for the library fragments only.
package unnamed;

public interface jb0 {
    /** mergeFrom */
    jb0 e(ib0 other);

    /** buildPartial */
    ib0 m();
}
