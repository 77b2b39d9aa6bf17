// Stand-in for MPAndroidChart's XAxis (not served). Its settings i and F are obfuscated setters of
// the real axis; they are kept but not drawn.
package unnamed;

import com.github.mikephil.charting.components.ComponentBase;

public class XAxis extends ComponentBase {
    public float i;
    public boolean F;

    public void i(float value) {
        i = value;
    }

    public void F(boolean value) {
        F = value;
    }
}
