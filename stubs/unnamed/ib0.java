// Stand-in for protobuf-javalite's MessageLite (obfuscated name), for the library fragments only.
package unnamed;

public interface ib0 {
    /** toBuilder */
    jb0 h();
}
