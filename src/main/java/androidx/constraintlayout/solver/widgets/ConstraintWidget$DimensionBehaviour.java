package androidx.constraintlayout.solver.widgets;

/** How a widget's width or height is decided. */
public enum ConstraintWidget$DimensionBehaviour {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
