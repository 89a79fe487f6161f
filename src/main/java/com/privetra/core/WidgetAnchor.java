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
    /** This anchor's node for resolving its position without the solver. */
    public final SolverAnchor resolutionNode = new SolverAnchor(this);

    public WidgetAnchor(ConstraintWidget owner, ConstraintAnchor$Type type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }

    /** Drops the connection: no target, margin 0, strength NONE, made by the user. */
    public void reset() {
        target = null;
        margin = 0;
        strength = ConstraintAnchor$Strength.NONE;
        connectionCreator = 0;
    }

    /**
     * Connects to target with the margin (negative counts as 0), strength and creator; goneMargin
     * is not kept (-1 for none). A null target drops the connection. Unless forced, only an anchor
     * of another widget is accepted. Returns whether the connection was made.
     */
    public boolean connect(WidgetAnchor target, int margin, int goneMargin, ConstraintAnchor$Strength strength,
            int creator, boolean force) {
        if (target == null) {
            reset();
            return true;
        }
        if (!force && target.owner == owner) {
            return false;
        }
        this.target = target;
        this.margin = Math.max(0, margin);
        this.strength = strength;
        this.connectionCreator = creator;
        return true;
    }
}
