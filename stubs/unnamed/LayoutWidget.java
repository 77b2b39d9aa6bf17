// Stand-in for constraintlayout-solver's ConstraintWidget (renamed fields), for the library fragments only.
package unnamed;

public class LayoutWidget {
    public enum SizeMode {
        FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT
    }

    // per orientation: 0 horizontal, 1 vertical
    public final SizeMode[] sizeModes = {SizeMode.FIXED, SizeMode.FIXED};
    public final int[] matchConstraintDefaults = new int[2];
    public final float[] weights = {-1, -1};
    public final LayoutWidget[] nextChainWidgets = new LayoutWidget[2];
    public final LayoutWidget[] nextMatchWidgets = new LayoutWidget[2];
    // left, right, top, bottom
    public final WidgetAnchor[] anchors = {
            new WidgetAnchor(this), new WidgetAnchor(this), new WidgetAnchor(this), new WidgetAnchor(this)};
    // a View visibility value
    public int visibility;

    public int getVisibility() {
        return visibility;
    }
}
