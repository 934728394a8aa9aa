/*
 * Mutable holder for one widget's anchor bookkeeping: an owner, a margin, a gone flag, neighbor
 * widgets per side and resolution flags. The constructor sets only owner, margin and allowsGone;
 * every other field starts at false, 0 or null, and bias starts at 0.
 */
package app.layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class WidgetAnchors {
    public boolean allowsGone;
    public boolean isDirty;
    public boolean isVertical;
    public ConstraintWidget owner;
    public int margin;
    public int groupIndex;
    public int count;
    public boolean isResolved;
    public boolean isHorizontal;
    public ArrayList<ConstraintWidget> referencedWidgets;
    public float bias = 0.0f;

    public ConstraintWidget leftNeighbor = null;
    public ConstraintWidget topNeighbor = null;
    public ConstraintWidget rightNeighbor = null;
    public ConstraintWidget bottomNeighbor = null;
    public ConstraintWidget baselineNeighbor = null;

    public ConstraintWidget centerNeighbor = null;

    public WidgetAnchors(ConstraintWidget owner, int margin, boolean allowsGone) {
        this.owner = owner;
        this.margin = margin;
        this.allowsGone = allowsGone;
    }

}
