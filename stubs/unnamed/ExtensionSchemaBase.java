// Stand-in for protobuf-javalite's ExtensionSchema, for the library fragments only.
package unnamed;

public abstract class ExtensionSchemaBase<T> {
}
