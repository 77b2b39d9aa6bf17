/*
 * Formats chart values as integer text by truncating toward zero, so 12.9 shows as "12".
 */
package unnamed;

/** Shows a bar's value as a whole number, e.g. 12.0 as "12". */
public class IntegerValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
