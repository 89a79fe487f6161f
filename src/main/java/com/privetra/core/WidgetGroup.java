package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of widgets a ConstraintContainer solves together. layoutList holds the widgets that go to
 * the solver (those not yet laidOut and everything their anchors lead to), measureList the rest of
 * widgets, which keep the position their resolution nodes give them. finished groups are skipped.
 */
public final class WidgetGroup {
    public final List<ConstraintWidget> widgets;
    public final ArrayList<ConstraintWidget> layoutList = new ArrayList<>();
    public final ArrayList<ConstraintWidget> measureList = new ArrayList<>();
    public boolean finished;

    public WidgetGroup(List<ConstraintWidget> widgets) {
        this.widgets = widgets;
    }

    /**
     * Adds widget to list, then every widget its anchors connect to (other than its parent), each
     * once.
     */
    public static void collect(ArrayList<ConstraintWidget> list, ConstraintWidget widget) {
        if (list.contains(widget)) {
            return;
        }
        list.add(widget);
        ArrayList<WidgetAnchor> anchors = widget.anchors;
        for (int i = 0; i < anchors.size(); i++) {
            WidgetAnchor target = anchors.get(i).target;
            if (target != null && target.owner != widget.parent) {
                collect(list, target.owner);
            }
        }
    }

    /**
     * Gives a widget left out of the solve its position and size from its resolved nodes: x and
     * width from the left and right nodes when both are resolved, y and height from top and bottom.
     */
    public static void restore(ConstraintWidget widget) {
        SolverAnchor left = widget.leftAnchor.resolutionNode;
        SolverAnchor right = widget.rightAnchor.resolutionNode;
        if (left.state == 1 && right.state == 1) {
            widget.x = (int) (left.position + 0.5f);
            widget.setWidth((int) (right.position + 0.5f) - widget.x);
        }
        SolverAnchor top = widget.topAnchor.resolutionNode;
        SolverAnchor bottom = widget.bottomAnchor.resolutionNode;
        if (top.state == 1 && bottom.state == 1) {
            widget.y = (int) (top.position + 0.5f);
            widget.setHeight((int) (bottom.position + 0.5f) - widget.y);
        }
    }
}
