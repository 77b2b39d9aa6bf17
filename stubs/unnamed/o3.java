// Stand-in for androidx.arch's FastSafeIterableMap (obfuscated members); the served class does the work, for the library fragments only.
package unnamed;

import androidx.arch.core.internal.FastSafeIterableMap;

import java.util.Iterator;
import java.util.Map;

public class o3<K, V> extends FastSafeIterableMap<K, V> {
    /** putIfAbsent */
    public V o(K key, V value) {
        return putIfAbsent(key, value);
    }

    /** remove */
    public V p(K key) {
        return remove(key);
    }

    /** ceil: the entry added just before key's */
    public Map.Entry<K, V> q(K key) {
        return ceil(key);
    }

    /** eldest */
    public Map.Entry<K, V> e() {
        return eldest();
    }

    /** newest */
    public Map.Entry<K, V> m() {
        return newest();
    }

    /** iterator */
    public Iterator<Map.Entry<K, V>> l() {
        return iterator();
    }

    /** descendingIterator */
    public Iterator<Map.Entry<K, V>> c() {
        return descendingIterator();
    }
}
