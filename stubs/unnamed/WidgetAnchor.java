// Stand-in for constraintlayout-solver's ConstraintAnchor (renamed fields), for the library fragments only.
package unnamed;

public class WidgetAnchor {
    public final LayoutWidget owner;
    // the anchor this one is connected to, or null
    public WidgetAnchor target;

    public WidgetAnchor(LayoutWidget owner) {
        this.owner = owner;
    }
}
