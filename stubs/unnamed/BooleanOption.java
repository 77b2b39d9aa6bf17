// Stand-in for Play services phenotype's Boolean flag, for the library fragments only.
package unnamed;

public final class BooleanOption extends PhenotypeFlag<Boolean> {
    public BooleanOption(ConfigFlags flags, String name, Boolean defaultValue) {
        super(flags, name, defaultValue);
    }

    @Override
    public Boolean parseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return SyncFlags.pattern.matcher((String) value).matches();
        }
        return null;
    }
}
