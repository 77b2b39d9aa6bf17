// Stand-in for protobuf-javalite's Reader (obfuscated name), for the library fragments only.
package unnamed;

public interface yb0 extends Reader {
}
