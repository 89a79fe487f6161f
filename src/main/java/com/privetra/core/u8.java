package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Type;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

/** WidgetAnchor as CommonUtils names it; I_4 is its resolution node. */
public class u8 extends WidgetAnchor {
    public final SolverAnchor I_4 = resolutionNode;

    public u8(ConstraintWidget owner, ConstraintAnchor$Type type) {
        super(owner, type);
    }
}
