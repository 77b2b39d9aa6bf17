// Stand-in for constraintlayout-solver's SolverVariable, for the library fragments only.
package unnamed;

public class IndexedEntry {
}
