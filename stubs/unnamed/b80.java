// Stand-in for Play services phenotype's PhenotypeFlag (obfuscated name); the tree's PhenotypeFlag does the work, for the library fragments only.
package unnamed;

public abstract class b80<T> extends PhenotypeFlag<T> {
    // the last argument is a leftover of the compiled constructor and carries nothing
    public b80(ConfigFlags flags, String name, T defaultValue, Object unused) {
        super(flags, name, defaultValue);
    }

    /** parseValue */
    public abstract Object o(Object value);

    @SuppressWarnings("unchecked")
    @Override
    public T parseValue(Object value) {
        return (T) o(value);
    }

    /** getQualifiedName */
    public String q() {
        return getQualifiedName();
    }
}
