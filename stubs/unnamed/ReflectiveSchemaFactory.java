// Stand-in for protobuf-javalite's ManifestSchemaFactory, for the library fragments only.
package unnamed;

public final class ReflectiveSchemaFactory implements SchemaFactory {
    /** No message runtime is here to build a schema from, so every type is unsupported. */
    @Override
    public <T> MessageSchema<T> createSchema(Class<T> messageType) {
        throw new UnsupportedOperationException("No schema is available for message type: " + messageType.getName());
    }
}
