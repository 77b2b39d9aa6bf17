// Stand-in for MPAndroidChart's ComponentBase (not served): a part of a chart (axis, legend,
// description) that can be switched off and has a text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Instantiable here; MPAndroidChart's ComponentBase is abstract, subclassed by Legend and
 * Description.
 */
public class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
