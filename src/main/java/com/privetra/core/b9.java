package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Type;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidget$DimensionBehaviour;

/**
 * ConstraintWidget as CommonUtils names it. I_11 is the same array as dimensionBehaviours; ll_3
 * is the dimension ratio; Il, ll, II are the horizontal match-constraint default, minimum and
 * maximum, and lI, IlI, lIl the vertical ones. I_9 holds the anchors left, right, top, bottom
 * (so dimension d uses 2d and 2d+1), I_8 is the left anchor and I_12 the parent.
 */
public class b9 extends ConstraintWidget {
    public final ConstraintWidget$DimensionBehaviour[] I_11 = dimensionBehaviours;
    public float ll_3;
    public int Il;
    public int ll;
    public int II;
    public int lI;
    public int IlI;
    public int lIl;
    public final u8 I_8 = new u8(this, ConstraintAnchor$Type.LEFT);
    public final u8[] I_9 = {I_8, new u8(this, ConstraintAnchor$Type.RIGHT),
            new u8(this, ConstraintAnchor$Type.TOP), new u8(this, ConstraintAnchor$Type.BOTTOM)};
    public b9 I_12;

    /** The length of dimension d: the width for 0, the height otherwise. */
    public int Ill(int dimension) {
        return dimension == 0 ? getWidth() : getHeight();
    }
}
