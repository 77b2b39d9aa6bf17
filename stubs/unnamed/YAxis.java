// Stand-in for MPAndroidChart's YAxis (not served). Its settings E and F are obfuscated setters of
// the real axis; they and the label formatter are kept but not drawn.
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

public class YAxis extends ComponentBase {
    public ValueFormatter valueFormatter;
    public boolean E, F;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void E(boolean value) {
        E = value;
    }

    public void F(boolean value) {
        F = value;
    }

    public enum AxisDependency {
        LEFT
    }
}
