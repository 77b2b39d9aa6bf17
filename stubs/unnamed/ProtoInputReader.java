// Stand-in for the buffer type of protobuf-javalite's CodedInputStream, for the library fragments only.
package unnamed;

public interface ProtoInputReader {
}
