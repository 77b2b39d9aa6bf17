/*
 * Converts a stored setting value to a Double for the key passed to the constructor, which hands
 * the settings, key, default and null to the superclass.
 */
package unnamed;

public final class DoubleOption extends b80 {
  public DoubleOption(ConfigFlags settings, String key, Double defaultVal) {
    super(settings, key, defaultVal, null);
  }

  @Override
  public final Object o(Object obj) {
    return coerceToDouble(obj);
  }

  /**
   * A Double is returned as is and a Float is widened (2.5f gives 2.5). A String is parsed ("1e3"
   * gives 1000.0). Anything else returns null, including an Integer, null or an unparsable String.
   */
  public final Double coerceToDouble(Object obj) {
    if (obj instanceof Double) {
      return (Double) obj;
    } else if (obj instanceof Float) {
      return ((Float) obj).doubleValue();
    } else if (obj instanceof String) {
      try {
        return Double.parseDouble((String) obj);
      } catch (NumberFormatException e) {
        // falls through to the invalid-value case
      }
    }
    String key = super.q();
    String objString = String.valueOf(obj);
    // 27 is the length of "Invalid double value for " (25) plus ": " (2).
    int capacity = String.valueOf(key).length() + 27 + String.valueOf(objString).length();
    // The message is built but not reported anywhere.
    new StringBuilder(capacity).append("Invalid double value for ").append(key).append(": ").append(objString).toString();
    return null;
  }
}
