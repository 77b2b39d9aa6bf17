// Stand-in for Play services phenotype's PhenotypeFlag as ConfigFlags' factory returns it, for the library fragments only.
package unnamed;

public final class ConfigFlag<T> extends PhenotypeFlag<T> {
    // the typed flag of the tree that parses the values
    public final PhenotypeFlag<T> parser;

    public ConfigFlag(PhenotypeFlag<T> parser) {
        super(parser.flagSource, parser.flagName, parser.defaultValue);
        this.parser = parser;
    }

    @Override
    public T parseValue(Object value) {
        return parser.parseValue(value);
    }

    public static ConfigFlag<Double> newRawDoubleFlag(ConfigFlags flags, String name, double defaultValue) {
        return new ConfigFlag<Double>(newDoubleFlag(flags, name, defaultValue));
    }

    public static ConfigFlag<Integer> newRawIntFlag(ConfigFlags flags, String name, int defaultValue) {
        return new ConfigFlag<Integer>(newIntFlag(flags, name, defaultValue));
    }

    public static ConfigFlag<Boolean> newRawBooleanFlag(ConfigFlags flags, String name, boolean defaultValue) {
        return new ConfigFlag<Boolean>(newBooleanFlag(flags, name, defaultValue));
    }

    public static ConfigFlag<Long> newRawLongFlag(ConfigFlags flags, String name, long defaultValue) {
        return new ConfigFlag<Long>(newLongFlag(flags, name, defaultValue));
    }

    public static ConfigFlag<String> newRawStringFlag(ConfigFlags flags, String name, String defaultValue) {
        return new ConfigFlag<String>(newStringFlag(flags, name, defaultValue));
    }
}
