/*
 * Turns a barrier helper into rows for the constraint solver. addToSolver registers the four edge
 * anchors and picks the edge named by barrierType. For each admitted widget it adds an inequality
 * that keeps the barrier on the outer side of that widget's matching edge, plus an equality that
 * pulls the barrier onto that edge. The strength of those equalities depends on whether an
 * admitted widget stretches on the barrier's axis. It then gives the barrier zero size on that
 * axis and ties it to its parent's edges, while toString lists the referenced widgets' debug
 * names.
 */
package app.layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.HelperWidget;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;

public final class BarrierHelper extends HelperWidget {
    /**
     * Index into mListAnchors: 0 left, 1 right, 2 top, 3 bottom, matching the slots filled in
     * addToSolver; any other value makes addToSolver only create the four anchor variables.
     */
    public int barrierType = 0;
    /**
     * When true every referenced widget is constrained; when false only those whose
     * allowedInBarrier() returns true.
     */
    public boolean allowsUnconnected = true;
    /**
     * Offset added to each widget edge in the rows and equalities built by addToSolver.
     */
    public int margin = 0;

    // Declared here as in Barrier; HelperWidget has no such method to override.
    public final boolean allowsGoneWidget() {
        return true;
    }

    @Override
    public final void addToSolver(LinearSystem system, boolean optimize) {
        // Slots are left 0, right 1, top 2, bottom 3, so barrierType indexes straight into this
        // array and into each widget's mListAnchors.
        ConstraintAnchor[] anchorArr = mListAnchors;
        anchorArr[0] = mLeft;
        anchorArr[2] = mTop;
        anchorArr[1] = mRight;
        anchorArr[3] = mBottom;
        // Variables for all four of the barrier's anchors are created before any row refers to
        // them.
        for (ConstraintAnchor constraintAnchor : anchorArr) {
            system.createObjectVariable(constraintAnchor);
        }
        int type = barrierType;
        if (type >= 0 && type < 4) {
            ConstraintAnchor barrierAnchor = mListAnchors[type];
            // True when a referenced widget stretches between both of its anchors on the barrier's axis
            boolean hasMatchConstraintWidgets = false;
            int index = 0;
            // Stops at the first admitted widget that is MATCH_CONSTRAINT on the barrier's axis
            // and has both anchors on that axis targeted; widgets rejected by the admission test
            // are never counted.
            while (true) {
                if (index >= mWidgetsCount) {
                    break;
                }
                ConstraintWidget constraintWidget = mWidgets[index];
                if (allowsUnconnected || constraintWidget.allowedInBarrier()) {
                    int currentType = barrierType;
                    if ((currentType == 0 || currentType == 1) && constraintWidget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.mLeft.mTarget != null && constraintWidget.mRight.mTarget != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    } else if ((currentType == 2 || currentType == 3) && constraintWidget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.mTop.mTarget != null && constraintWidget.mBottom.mTarget != null) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
                index++;
            }
            boolean horizontalConnected = mLeft.isConnected() || mRight.isConnected();
            boolean verticalConnected = mTop.isConnected() || mBottom.isConnected();
            // Equality strength is used only when no stretching widget was found and the barrier
            // has a connection on its own axis; e.g. a left barrier whose mRight is connected,
            // over fixed-size widgets, gets STRENGTH_EQUALITY, otherwise STRENGTH_HIGHEST.
            boolean strongerStrength = !hasMatchConstraintWidgets && ((barrierType == 0 && horizontalConnected) || ((barrierType == 2 && verticalConnected) || ((barrierType == 1 && horizontalConnected) || (barrierType == 3 && verticalConnected))));
            int strength = strongerStrength ? SolverVariable.STRENGTH_EQUALITY : SolverVariable.STRENGTH_HIGHEST;
            for (int widgetIndex = 0; widgetIndex < mWidgetsCount; widgetIndex++) {
                ConstraintWidget widget = mWidgets[widgetIndex];
                if (allowsUnconnected || widget.allowedInBarrier()) {
                    SolverVariable widgetVariable = system.createObjectVariable(widget.mListAnchors[barrierType]);
                    ConstraintAnchor[] widgetAnchors = widget.mListAnchors;
                    int anchorType = barrierType;
                    // createObjectVariable above already gave the anchor this variable.
                    ConstraintAnchor widgetAnchor = widgetAnchors[anchorType];
                    ConstraintAnchor connectedAnchor = widgetAnchor.mTarget;
                    int anchorMargin;
                    // The widget's own margin counts only when its anchor targets this barrier; an
                    // anchor pointing elsewhere or nowhere contributes 0.
                    if (connectedAnchor == null || connectedAnchor.mOwner != this) {
                        anchorMargin = 0;
                    } else {
                        anchorMargin = widgetAnchor.mMargin + 0;
                    }
                    // Right and bottom barriers must sit at or beyond the widget edge: with margin
                    // 8, anchor margin 0 and a widget right edge at 100, the row forces barrier >=
                    // 108; left and top barriers get the mirror row, barrier <= edge + margin -
                    // anchorMargin.
                    if (anchorType != 0 && anchorType != 2) {
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = SolverVariable.STRENGTH_NONE;
                        row.createRowGreaterThan(barrierAnchor.getSolverVariable(), widgetVariable, slack, margin + anchorMargin);
                        system.addConstraint(row);
                    } else {
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = SolverVariable.STRENGTH_NONE;
                        row.createRowLowerThan(barrierAnchor.getSolverVariable(), widgetVariable, slack, margin - anchorMargin);
                        system.addConstraint(row);
                    }
                    // Besides the hard bound, each widget also pulls the barrier onto its edge at
                    // the strength chosen above.
                    system.addEquality(barrierAnchor.getSolverVariable(), widgetVariable, margin + anchorMargin, strength);
                }
            }
            int finalType = barrierType;
            // The fixed equality gives the barrier zero size on its axis; it is then tied to the
            // parent's opposite edge at highest strength and to the parent's same edge at strength
            // none.
            if (finalType == 0) {
                system.addEquality(mRight.getSolverVariable(), mLeft.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
                system.addEquality(mLeft.getSolverVariable(), mParent.mRight.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
                system.addEquality(mLeft.getSolverVariable(), mParent.mLeft.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
            } else if (finalType == 1) {
                system.addEquality(mLeft.getSolverVariable(), mRight.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
                system.addEquality(mLeft.getSolverVariable(), mParent.mLeft.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
                system.addEquality(mLeft.getSolverVariable(), mParent.mRight.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
            } else if (finalType == 2) {
                system.addEquality(mBottom.getSolverVariable(), mTop.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
                system.addEquality(mTop.getSolverVariable(), mParent.mBottom.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
                system.addEquality(mTop.getSolverVariable(), mParent.mTop.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
            } else if (finalType == 3) {
                system.addEquality(mTop.getSolverVariable(), mBottom.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
                system.addEquality(mTop.getSolverVariable(), mParent.mTop.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
                system.addEquality(mTop.getSolverVariable(), mParent.mBottom.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
            }
        }
    }

    @Override
    public final String toString() {
        // Produces text like '[Barrier] name {a, b}'; with no widgets the braces stay empty.
        String text = "[Barrier] " + getDebugName() + " {";
        for (int i = 0; i < mWidgetsCount; i++) {
            ConstraintWidget constraintWidget = mWidgets[i];
            if (i > 0) {
                text = text + ", ";
            }
            StringBuilder builder = new StringBuilder(text);
            builder.append(constraintWidget.getDebugName());
            text = builder.toString();
        }
        return text + "}";
    }
}
