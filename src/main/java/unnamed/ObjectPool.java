/*
 * Groups two bounded pools of 256 entries each and a fixed 32-slot IndexedEntry array.
 */
package unnamed;

public class ObjectPool {
   public Pool<PooledEntry> primaryCache = new BoundedPool<>(256);
   public Pool<IndexedEntry> secondaryCache = new BoundedPool<>(256);
   public IndexedEntry[] slots = new IndexedEntry[32];
}
