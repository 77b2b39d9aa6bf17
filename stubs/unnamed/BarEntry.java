// Stand-in for MPAndroidChart's BarEntry (not served): one bar, at x with height y.
package unnamed;

public class BarEntry {
    public final float x, y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
