// Stand-in for Play services phenotype's PhenotypeFlag under another name; the tree's PhenotypeFlag does the work, for the library fragments only.
package unnamed;

public abstract class ConfigOption<T> extends PhenotypeFlag<T> {
    // the last argument is a leftover of the compiled constructor and carries nothing
    public ConfigOption(ConfigFlags flags, String name, T defaultValue, Object unused) {
        super(flags, name, defaultValue);
    }
}
