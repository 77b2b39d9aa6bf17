/*
 * Copies length bytes of source from offset into a new array and returns it; bounds outside source
 * throw.
 */
package unnamed;

public final class ByteRangeCopier implements ByteRangeSource {
    @Override
    public final byte[] copyRange(byte[] source, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(source, offset, copy, 0, length);
        return copy;
    }
}
