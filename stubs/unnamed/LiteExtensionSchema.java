// Stand-in for protobuf-javalite's ExtensionSchemaLite, for the library fragments only.
package unnamed;

public final class LiteExtensionSchema extends ExtensionSchemaBase<Object> {
}
