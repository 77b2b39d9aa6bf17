// Stand-in for ConnectionKey's base (library unidentified), for the library fragments only.
package unnamed;

public abstract class BaseKey {
    /** The base part holds no fields, so keys of the same class agree on it. */
    public boolean baseEquals(BaseKey other) {
        return other != null && other.getClass() == getClass();
    }
}
