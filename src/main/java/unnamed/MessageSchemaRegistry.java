/*
 * Maps each message class to its MessageSchema in one shared instance, reached through
 * getInstance. Schemas are built lazily by a ReflectiveSchemaFactory and cached in a
 * ConcurrentHashMap.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MessageSchemaRegistry {

    public static final MessageSchemaRegistry instance = new MessageSchemaRegistry();

    public static MessageSchemaRegistry getInstance() {
        return instance;
    }

    public final SchemaFactory schemaFactory;

    public final ConcurrentMap<Class<?>, MessageSchema<?>> schemaCache =
            new ConcurrentHashMap<Class<?>, MessageSchema<?>>();

    public MessageSchemaRegistry() {
        schemaFactory = new ReflectiveSchemaFactory();
    }

    /**
     * Keys on the runtime class, so a subclass instance gets the subclass's schema.
     */
    public final <T> MessageSchema<T> getSchemaOf(final T message) {

        return (MessageSchema<T>) getSchema(message.getClass());
    }

    public final <T> MessageSchema<T> getSchema(Class<T> messageType) {
        Internal.checkNotNull(messageType, "messageType");
        MessageSchema<T> schema = (MessageSchema<T>) schemaCache.get(messageType);
        if (schema != null) {
            return schema;
        }
        // On a miss, putIfAbsent keeps whichever schema was stored first, so threads racing on the
        // same class all receive one instance, even if the factory runs more than once.
        schema = (MessageSchema<T>) schemaFactory.createSchema(messageType);
        Internal.checkNotNull(messageType, "messageType");
        Internal.checkNotNull(schema, "schema");
        MessageSchema<T> previous = (MessageSchema<T>) schemaCache.putIfAbsent(messageType, schema);
        return previous != null ? previous : schema;
    }
}
