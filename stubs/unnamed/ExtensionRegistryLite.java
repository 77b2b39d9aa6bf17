// Stand-in for protobuf-javalite's ExtensionRegistryLite; o90 does the work, for the library fragments only.
package unnamed;

public class ExtensionRegistryLite extends o90 {
}
