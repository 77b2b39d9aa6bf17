// Stand-in for constraintlayout-solver's Pools.SimplePool; SimplePool does the work, for the library fragments only.
package unnamed;

public class BoundedPool<T> extends SimplePool<T> implements Pool<T> {
    public BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
