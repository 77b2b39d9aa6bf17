// Stand-in for Play services phenotype's Integer flag, for the library fragments only.
package unnamed;

public final class IntOption extends PhenotypeFlag<Integer> {
    public IntOption(ConfigFlags flags, String name, Integer defaultValue) {
        super(flags, name, defaultValue);
    }

    @Override
    public Integer parseValue(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
