// Stand-in for protobuf-javalite's SchemaFactory, for the library fragments only.
package unnamed;

public interface SchemaFactory {
    <T> MessageSchema<T> createSchema(Class<T> messageType);
}
