package unnamed;

/**
 * Pool whose acquire and release calls are guarded by a single lock.
 *
 * @param <T> The type of elements in this pool.
 */
public class SynchronizedPool<T> extends SimplePool<T> {
    /**
     * Both overrides hold this one lock, so an acquire never interleaves with a release.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
