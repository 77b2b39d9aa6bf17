// Stand-in for androidx.core's Pools.SimplePool under its bare name; the served class does the work, for the library fragments only.
package unnamed;

import androidx.core.util.Pools;

public class SimplePool<T> extends Pools.SimplePool<T> {
    public SimplePool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
