package unnamed;

/**
 * Accepts or rejects values of a given type and supplies a value of that type.
 *
 * @param <T> The type of the value to filter.
 */
public interface Filter<T> {

  /**
   * Returns the value of this filter.
   */
  T get();

  /** Returns whether the input value should be accepted by this filter. */
  boolean accept(T input);
}
