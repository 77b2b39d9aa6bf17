// Stand-in for MPAndroidChart's BarDataSet (not served): a labelled list of bars with their
// colours, value formatter and value text colour; s = setValueFormatter, T = setValueTextColor.
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    /**
     * Starts as plain blue, where MPAndroidChart starts a data set with rgb(140, 234, 255).
     */
    public int[] colors = {Color.BLUE};
    public ValueFormatter valueFormatter;
    public int valueTextColor = Color.BLACK;
    /**
     * Null until set, where MPAndroidChart starts a data set on AxisDependency.LEFT.
     */
    public YAxis.AxisDependency axisDependency;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void s(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The colours given as colour resources, used bar by bar in turn. */
    public void setColors(int[] colorRes, Context context) {
        colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) colors[i] = context.getColor(colorRes[i]);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void T(int color) {
        valueTextColor = color;
    }
}
