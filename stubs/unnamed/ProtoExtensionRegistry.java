// Stand-in for protobuf-javalite's ExtensionRegistryLite under a third name; o90 does the work, for the library fragments only.
package unnamed;

public class ProtoExtensionRegistry extends o90 {
}
