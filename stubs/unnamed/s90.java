// Stand-in for protobuf-javalite's FieldSet (obfuscated name), for the library fragments only.
package unnamed;

public final class s90<T> implements Cloneable {
    private boolean immutable;

    /** isImmutable */
    public boolean c() {
        return immutable;
    }

    /** makeImmutable */
    public void q() {
        immutable = true;
    }

    /** A mutable copy; no field can be added to this stand-in, so there are none to copy. */
    @Override
    public s90<T> clone() {
        return new s90<T>();
    }
}
