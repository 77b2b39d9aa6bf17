// Stand-in for constraintlayout-solver's ArrayRow, for the library fragments only.
package unnamed;

public class PooledEntry {
}
