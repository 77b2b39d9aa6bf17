// Stand-in for MPAndroidChart's ValueFormatter (not served): turns a value into its label.
package unnamed;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
