package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

/** Some miscellaneous utility functions. */
public final class ByteUtil {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static final byte[] EMPTY_BYTES;

  static {
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
    c90.d(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
  }

  /** If {@code reference} is non-null, return it. Otherwise throw a {@link NullPointerException}. */
  public static <T> T checkNotNull(T reference) {
    Objects.requireNonNull(reference);
    return reference;
  }

  /** If {@code reference} is non-null, return it. Otherwise throw `NullPointerException` with {@code errorMessage}. */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    Objects.requireNonNull(reference, errorMessage);
    return reference;
  }

  /** Hash code for a long value. */
  public static int hashLong(long value) {
    // Folds the high 32 bits into the low ones, as Long.hashCode does. For example, 1L << 32
    // hashes to 1.
    return (int) (value ^ (value >>> 32));
  }

  /** Hash code for a boolean, as used by {@link Boolean#hashCode}. */
  public static int hashBoolean(boolean b) {
    return b ? 1231 : 1237;
  }

  /**
   * Hash of a whole byte array, seeded with its length; never returns 0.
   */
  public static int hashBytes(byte[] bytes) {
    // Seeded with the array length. For example, {1} gives 1 * 31 + 1 = 32.
    int hash = updateHash(bytes.length, bytes, 0, bytes.length);

    // never return 0
    if (hash == 0) {
      // A result of 0 is mapped to 1, so callers never get 0.
      hash = 1;
    }

    return hash;
  }

  /**
   * Based on {@link java.util.Arrays#hashCode} but update the hash (starting with
   * {@code totalLength}) over {@code len} bytes of a bigger byte array, beginning at
   * {@code offset}.
   */
  public static int updateHash(int totalLength, byte[] bytes, int offset, int len) {
    int hash = totalLength;
    // The range offset to offset + len must lie inside the array, or
    // ArrayIndexOutOfBoundsException is thrown. Overflow wraps silently, and bytes are signed, so
    // 0xFF adds -1.
    for (int i = offset; i < offset + len; i++) {
      hash = hash * 31 + bytes[i];
    }

    return hash;
  }

  /** Is an unsigned byte array a valid UTF-8 string? */
  public static boolean isUtf8(byte[] byteString) {
    return zc0.l(byteString);
  }

  /** Decodes the bytes as a UTF-8 string. */
  public static String bytesToString(byte[] bytes) {
    // Malformed UTF-8 sequences become replacement characters rather than throwing.
    return new String(bytes, UTF_8);
  }

  /**
   * Merges {@code newValue} into a builder of {@code currentValue} and returns the built result.
   */
  public static Object mergeMessages(Object currentValue, Object newValue) {
    // Both values must be ib0 instances, or a ClassCastException is thrown.
    ib0 value = (ib0) currentValue;
    jb0 builder = value.h();
    builder.e((ib0) newValue);

    return builder.m();
  }


  public static boolean isInitialized(ib0 message) {
    return false;
  }
}
