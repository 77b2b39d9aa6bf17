package unnamed;

import java.util.Arrays;

/**
 * A {@link SliceProvider} implementation with basic functionality to retrieve slices of an array of bytes.
 *
 * @see SliceProvider
 **/
public final class ByteSlicer implements SliceProvider {

    /**
     * Retrieves a slice of bytes from an instance of base.
     * The third parameter describes the size of the slice and should specify the amount of bytes you want to obtain from the base.
     * The second parameter specifies the start position from which the slice should will be returned.
     *
     * @param base   The base array from which the slice will be obtained.
     * @param offset The offset from which the slice should be returned.
     * @param size   The size of the slice that we want to obtain.
     **/
    @Override
    public final byte[] slice(byte[] base, int offset, int size) {
        // Returns a new array of bytes offset to offset+size-1, zero-padded past the end (length
        // 4, offset 2, size 3: last byte 0). A negative size throws IllegalArgumentException.
        return Arrays.copyOfRange(base, offset, size + offset);
    }
}
