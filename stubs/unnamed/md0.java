// Stand-in for protobuf-javalite's Writer (obfuscated name), for the library fragments only.
package unnamed;

public interface md0 extends Writer {
}
