// Stand-in for constraintlayout-solver's Pools.Pool; androidx.core's Pools.Pool is that interface, for the library fragments only.
package unnamed;

import androidx.core.util.Pools;

public interface Pool<T> extends Pools.Pool<T> {
}
