/*
 * Leaves subclasses to supply only get. Every other method is final and runs throw null, which
 * raises a NullPointerException, so isEmpty and size cannot stand in for bounds checks on get.
 */
package unnamed;

/**
 * Every operation except {@link #get(int)} throws.
 */
public abstract class GenericList<T> {
    public final boolean isEmpty() {
        throw null;
    }

    public final int size() {
        throw null;
    }

    public final T set(int index, Object value) {
        throw null;
    }

    public final void add(Object value) {
        throw null;
    }

    public final void addAt(int i, Object value) {
        throw null;
    }

    public final void removeAt(int index) {
        throw null;
    }

    public final void clear() {
        throw null;
    }

    public abstract T get(int index);
}
