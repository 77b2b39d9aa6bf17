/*
 * Operations on messages of type T: size, initialization, equality and hash checks, making a
 * message immutable, merging from another message or a Reader, writing to a Writer and creating
 * new instances.
 */
package unnamed;

public interface MessageSchema<T> {

    int getSerializedSize(T message);

    boolean isInitialized(T message);

    void makeImmutable(T message);

    void mergeFrom(T message, T other);

    void writeTo(T message, Writer writer) throws CodedOutput.WriteException;

    boolean valuesEqual(T message, T other);

    int hashCodeOf(T message);

    void mergeFrom(T message, Reader reader, ExtensionRegistryLite extensionRegistry) throws ProtoParseException;

    T newInstance();
}
