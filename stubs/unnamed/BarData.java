// Stand-in for MPAndroidChart's BarData (not served): the data sets of a bar chart and the bar
// width, as a share of the space between two x values; t = setBarWidth.
package unnamed;

public class BarData {
    public final BarDataSet[] dataSets;
    public float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = dataSets;
    }

    public void t(float width) {
        barWidth = width;
    }
}
