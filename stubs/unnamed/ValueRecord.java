// Stand-in for androidx.lifecycle's Lifecycle under another name; ra is that class, for the library fragments only.
package unnamed;

public abstract class ValueRecord extends ra {
}
