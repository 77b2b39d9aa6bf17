// Stand-in for protobuf-javalite's MessageInfo, for the library fragments only.
package unnamed;

public interface MessageInfo {
}
