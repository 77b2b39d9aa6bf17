// Stand-in for Play services phenotype's flag loader interface, for the library fragments only.
package unnamed;

public interface FlagLoader {
    /** The stored value of the named flag, or null. */
    Object getFlag(String name);
}
