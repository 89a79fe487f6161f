package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Strength;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Type;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

/** One anchor (side) of a constraint widget, connected to a target anchor with a margin. */
public class WidgetAnchor {
    public final ConstraintWidget owner;
    public final ConstraintAnchor$Type type;
    public WidgetAnchor target;
    public int margin;
    public LinearSolverVariable solverVariable;
    /** Strength of the connection to target; NONE while unconnected. */
    public ConstraintAnchor$Strength strength = ConstraintAnchor$Strength.NONE;
    /** Who made the connection: 0 the user, other values a tool that added it. */
    public int connectionCreator;

    public WidgetAnchor(ConstraintWidget owner, ConstraintAnchor$Type type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}
