// Stand-in for androidx.collection's LongSparseArray (obfuscated name); the served class does the work, for the library fragments only.
package unnamed;

import androidx.collection.LongSparseArray;

public class a4<E> extends LongSparseArray<E> {
}
