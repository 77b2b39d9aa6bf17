// Stand-in for Play services phenotype's String flag, for the library fragments only.
package unnamed;

public final class StringOption extends PhenotypeFlag<String> {
    public StringOption(ConfigFlags flags, String name, String defaultValue) {
        super(flags, name, defaultValue);
    }

    @Override
    public String parseValue(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
