// Stand-in for androidx.collection's ArrayMap (obfuscated name); the served class does the work, for the library fragments only.
package unnamed;

import androidx.collection.ArrayMap;

public class x3<K, V> extends ArrayMap<K, V> {
}
