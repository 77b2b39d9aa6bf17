/*
 * Walks a layout chain along one orientation: it starts at a widget and follows each end anchor to
 * the next widget, but only while that widget's start anchor points back. On the way it links the
 * chain widgets and the match-constraint widgets into separate per-orientation lists, counts them,
 * sums positive weights and notes the first and last widgets. ensureResolved runs the walk once,
 * and callers read the results from the public fields.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Walks a chain of widgets and collects its first and last widgets and the
 * widgets whose size is set by match constraints.
 */
public class ChainResolver {
    public LayoutWidget firstWidget;
    public ArrayList<LayoutWidget> matchWidgets;
    /**
     * Counts every widget visited, including those with visibility 8.
     */
    public int passCount;
    /**
     * Counts visible match-constraint widgets with default 0, 2 or 3; only 0 and 3 also enter
     * matchWidgets.
     */
    public int matchCount;
    public float totalWeight = 0;
    public boolean hasPositiveWeight;
    public boolean hasNegativeWeight;
    /**
     * True when matchWidgets received at least one negative weight and at least one weight of zero
     * or more.
     */
    public boolean balanced;
    public boolean reversed = false;

    public LayoutWidget endWidget;
    public LayoutWidget firstMatch;
    public LayoutWidget lastMatch;
    public int orientation;
    public LayoutWidget startWidget;
    /**
     * Last widget whose visibility is not 8, while lastWidget is the chain's final widget whatever
     * its visibility.
     */
    public LayoutWidget lastVisited;
    public LayoutWidget lastWidget;

    public boolean resolved;

    /**
     * Create a new resolver.
     *
     * @param startWidget the first widget in the chain
     * @param orientation the chain orientation, 0 for horizontal
     * @param reversed reverses horizontal chains
     */
    public ChainResolver(LayoutWidget startWidget, int orientation, boolean reversed) {
        this.startWidget = startWidget;
        this.orientation = orientation;
        this.reversed = reversed;
    }

    /**
     * Default 2 counts toward matchCount in resolveChain but never passes this test.
     */
    public static boolean isMatchConstraintEnabled(LayoutWidget widget, int orientation) {
        if (widget.getVisibility() == 8) {
            return false;
        }
        if (widget.sizeModes[orientation] == LayoutWidget.SizeMode.MATCH_CONSTRAINT) {
            if (widget.matchConstraintDefaults[orientation] == 0
                    || widget.matchConstraintDefaults[orientation] == 3
            ){
                return true;
            }
        }
        return false;
    }

    /**
     * Counters are not reset by resolveChain, so the resolved flag keeps them from being added
     * twice; later calls keep the first results.
     */
    public void ensureResolved() {
        if (!resolved) {
            resolveChain();
        }
        resolved = true;
    }

    public final void resolveChain() {
        // resolve the chain...
        int offset = orientation * 2;
        LayoutWidget current = startWidget;
        LayoutWidget previous = current;
        boolean done = false;
        while (!done) {
            passCount++;
            // Clearing both links first removes links from an earlier walk, so the final widget
            // ends with null next links.
            current.nextChainWidgets[orientation] = null;
            current.nextMatchWidgets[orientation]  = null;
            if (current.getVisibility() != 8) {
                if (firstWidget == null) {
                    firstWidget = current;
                }
                lastVisited = current;
                if (current.sizeModes[orientation] == LayoutWidget.SizeMode.MATCH_CONSTRAINT) {
                    if (current.matchConstraintDefaults[orientation] == 0
                            || current.matchConstraintDefaults[orientation] == 3
                            || current.matchConstraintDefaults[orientation] == 2) {
                        matchCount++;
                        float weight = current.weights[orientation];
                        if (weight > 0) {
                            totalWeight += current.weights[orientation];
                        }
                        if (isMatchConstraintEnabled(current, orientation)) {
                            if (weight < 0) {
                                hasNegativeWeight = true;
                            } else {
                                hasPositiveWeight = true;
                            }
                            if (matchWidgets == null) {
                                matchWidgets = new ArrayList<LayoutWidget>();
                            }
                            matchWidgets.add(current);
                        }
                        if (firstMatch == null) {
                            firstMatch = current;
                        }
                        if (lastMatch != null) {
                            lastMatch.nextMatchWidgets[orientation]  = current;
                        }
                        lastMatch = current;
                    }
                }
            }

            // previous equals current only on the first pass, which keeps the start widget from
            // linking to itself.
            if (previous != current) {
                previous.nextChainWidgets[orientation] = current;
            }

            // the next widget only belongs to the chain if it links back to the current one
            LayoutWidget next = null;
            WidgetAnchor connection = current.anchors[offset + 1].target;
            if (connection != null) {
                next = connection.owner;
                // Example: if A's end anchor targets B but B's start anchor targets C, B is not
                // part of A's chain and the walk stops at A.
                if (next.anchors[offset].target == null || next.anchors[offset].target.owner != current) {
                    next = null;
                }
            }
            if (next == null) {
                done = true;
            } else {
                // keep going
                previous = current;
                current = next;
            }

        }
        lastWidget = current;
        // The end is the last widget only for a reversed horizontal chain; otherwise it is the
        // start widget.
        if (orientation == 0
                && reversed) {
            endWidget = current;
        } else {
            endWidget = startWidget;
        }
        balanced = hasPositiveWeight && hasNegativeWeight;
    }

}
