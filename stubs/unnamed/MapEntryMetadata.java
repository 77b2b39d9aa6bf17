// Stand-in for protobuf-javalite's MapEntryLite.Metadata, for the library fragments only.
package unnamed;

public final class MapEntryMetadata<K, V> {
}
