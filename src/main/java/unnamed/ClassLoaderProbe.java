/*
 * Looks up two classes by name once, at class initialisation, and reports the memory class usable
 * only when it exists and Robolectric is absent.
 */
package unnamed;

public final class ClassLoaderProbe {

    public static final Class<?> memoryClass = loadClassOrNull("libcore.io.Memory");


    public static final boolean robolectricPresent = loadClassOrNull("org.robolectric.Robolectric") != null;

    public static <T> Class<T> loadClassOrNull(String className) {
        try {
            // Any Throwable, such as a missing class or a linkage error, yields null.
            return (Class<T>) Class.forName(className);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean isMemoryClassAvailable() {
        return memoryClass != null && !robolectricPresent;
    }

    public static Class<?> getMemoryClass() {
        return memoryClass;
    }
}
