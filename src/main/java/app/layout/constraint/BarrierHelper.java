package app.layout.constraint;

import androidx.fragment.app.u0_2;
import androidx.fragment.app.v0_2;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

/**
 * A zero-size line placed beyond the matching edge of every referenced widget. barrierType indexes
 * anchors: 0 left, 1 right, 2 top, 3 bottom.
 */
public final class BarrierHelper extends WidgetHelper {
    public int barrierType = 0;
    public boolean allowsUnconnected = true;
    public int margin = 0;

    @Override
    public final boolean allowsGoneWidget() {
        return true;
    }

    @Override
    public final void applyConstraints(LinearSystem system) {
        // Reordering anchors here lets barrierType index both this barrier's anchors and each
        // widget's anchors.
        ConstraintAnchor[] anchorArr = anchors;
        anchorArr[0] = left;
        anchorArr[2] = top;
        anchorArr[1] = right;
        anchorArr[3] = bottom;
        for (ConstraintAnchor constraintAnchor : anchorArr) {
            constraintAnchor.solverVariable = system.createObjectVariable(constraintAnchor);
        }
        int type = barrierType;
        // A barrierType outside 0..3 adds no constraints at all.
        if (type >= 0 && type < 4) {
            ConstraintAnchor barrierAnchor = anchors[type];
            // True when a referenced widget stretches between both of its anchors on the barrier's axis
            boolean hasMatchConstraintWidgets = false;
            int index = 0;
            while (true) {
                if (index >= widgetsCount) {
                    break;
                }
                ConstraintWidget constraintWidget = widgets[index];
                // Widgets are considered only when allowsUnconnected is true or the widget itself
                // allows gone widgets. The same filter is applied in the constraint loop below.
                if (allowsUnconnected || constraintWidget.allowsGoneWidget()) {
                    int currentType = barrierType;
                    // One such widget is enough, so the scan stops at the first match.
                    if ((currentType == 0 || currentType == 1) && constraintWidget.dimensionBehaviors[0] == 3 && constraintWidget.left.target != null && constraintWidget.right.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    } else if ((currentType == 2 || currentType == 3) && constraintWidget.dimensionBehaviors[1] == 3 && constraintWidget.top.target != null && constraintWidget.bottom.target != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
                index++;
            }
            boolean horizontalConnected = left.isConnected() || right.isConnected();
            boolean verticalConnected = top.isConnected() || bottom.isConnected();
            // Strength 5 applies only when no stretching widget was found and this barrier has a
            // connection on its own axis. Otherwise strength 4 is used.
            boolean strongerStrength = !hasMatchConstraintWidgets && ((barrierType == 0 && horizontalConnected) || ((barrierType == 2 && verticalConnected) || ((barrierType == 1 && horizontalConnected) || (barrierType == 3 && verticalConnected))));
            int strength = strongerStrength ? 5 : 4;
            for (int widgetIndex = 0; widgetIndex < widgetsCount; widgetIndex++) {
                ConstraintWidget widget = widgets[widgetIndex];
                if (allowsUnconnected || widget.allowsGoneWidget()) {
                    SolverVariable widgetVariable = system.createObjectVariable(widget.anchors[barrierType]);
                    ConstraintAnchor[] widgetAnchors = widget.anchors;
                    int anchorType = barrierType;
                    widgetAnchors[anchorType].solverVariable = widgetVariable;
                    ConstraintAnchor widgetAnchor = widgetAnchors[anchorType];
                    ConstraintAnchor connectedAnchor = widgetAnchor.target;
                    int anchorMargin;
                    // A widget's own anchor margin counts only when that anchor is connected to
                    // this barrier.
                    if (connectedAnchor == null || connectedAnchor.owner != this) {
                        anchorMargin = 0;
                    } else {
                        anchorMargin = widgetAnchor.margin + 0;
                    }
                    // For right or bottom, the barrier must be at least widget edge + margin +
                    // anchorMargin, so with margin 8 and an edge at 100 it sits at 108 or beyond.
                    // For left or top, the bound is a maximum of widget edge + margin −
                    // anchorMargin.
                    if (anchorType != 0 && anchorType != 2) {
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.createRowGreaterThan(barrierAnchor.solverVariable, widgetVariable, slack, margin + anchorMargin);
                        system.addConstraint(row);
                    } else {
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.createRowLowerThan(barrierAnchor.solverVariable, widgetVariable, slack, margin - anchorMargin);
                        system.addConstraint(row);
                    }
                    // Each equality pulls the barrier toward a widget edge. Combined with the
                    // inequalities above, the outermost widget edge decides the position.
                    system.addEquality(barrierAnchor.solverVariable, widgetVariable, margin + anchorMargin, strength);
                }
            }
            int finalType = barrierType;
            // The opposite anchor is tied to the barrier anchor at strength 8, which gives the
            // barrier zero size. It is then weakly pulled toward the parent edges.
            if (finalType == 0) {
                system.addEquality(right.solverVariable, left.solverVariable, 0, 8);
                system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 4);
                system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 0);
            } else if (finalType == 1) {
                system.addEquality(left.solverVariable, right.solverVariable, 0, 8);
                system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 4);
                system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 0);
            } else if (finalType == 2) {
                system.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
                system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 4);
                system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 0);
            } else if (finalType == 3) {
                system.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
                system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 4);
                system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 0);
            }
        }
    }

    @Override
    public final String toString() {
        // Produces "[Barrier] <debugName> {" followed by the referenced widget names separated by
        // ", " and a closing "}".
        String text = androidx.activity.e_2.b(u0_2.a("[Barrier] "), debugName, " {");
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget constraintWidget = widgets[i];
            if (i > 0) {
                text = v0_2.e(text, ", ");
            }
            StringBuilder builder = u0_2.a(text);
            builder.append(constraintWidget.debugName);
            text = builder.toString();
        }
        return v0_2.e(text, "}");
    }
}
