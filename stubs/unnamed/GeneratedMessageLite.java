// Stand-in for protobuf-javalite's GeneratedMessageLite, for the library fragments only.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite<MessageType, BuilderType> {
    private static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<Class<?>, Object>();

    /** dynamicMethod: the generated per-message operations, chosen by method. */
    public abstract Object n(int method, Object arg0, Object arg1);

    public static <T> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return new RawMessageInfo(defaultInstance, info, objects);
    }

    public abstract static class Builder<MessageType, BuilderType> {
        public final MessageType defaultInstance;

        protected Builder(MessageType defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    public static class DefaultInstanceBasedParser<T> implements Parser<T> {
        public final T defaultInstance;

        public DefaultInstanceBasedParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** The message layout as protoc writes it: a default instance, an info string and its objects. */
    static final class RawMessageInfo implements MessageInfo {
        final Object defaultInstance;
        final String info;
        final Object[] objects;

        RawMessageInfo(Object defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
