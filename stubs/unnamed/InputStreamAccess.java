// Stand-in for the constructor-access type of protobuf-javalite's CodedInputStream, for the library fragments only.
package unnamed;

public interface InputStreamAccess {
}
