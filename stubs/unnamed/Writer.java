// Stand-in for protobuf-javalite's Writer, for the library fragments only.
package unnamed;

public interface Writer {
}
