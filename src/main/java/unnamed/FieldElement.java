package unnamed;

/**
 * An element that can be compared with others of its own kind.
 */
public interface FieldElement<T extends FieldElement<T>> extends Comparable<T> {

  /**
   * T is the implementing type itself, so compareTo accepts only elements of that same type.
   */
  Field getField();

  FieldValue add(FieldValue first, FieldValue second);

  RingValue multiply(RingValue value, ib0 factor);

  int getOrder();

  boolean isZero();

  boolean isNegative();

  Ring getRing();
}
