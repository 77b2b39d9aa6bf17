/*
 * Declares the operations a map-valued field needs: reading its entries and metadata, merging two
 * values, computing a size, and converting between mutable and immutable forms.
 */
package unnamed;

import java.util.Map;

public interface MapFieldHelper {

    Map<?, ?> getMapData(final Object object);

    Object mergeMaps(final Object object1, final Object object2);

    int computeSize(final int number, final Object value, final Object other);

    boolean isImmutable(final Object value);

    Object toImmutable(final Object value);

    Object newMapField(final Object value);

    MapEntryMetadata<?, ?> getMetadata(final Object value);

    Map<?, ?> getMapEntries(final Object value);
}
