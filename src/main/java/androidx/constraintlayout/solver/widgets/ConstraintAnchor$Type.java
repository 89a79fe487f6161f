package androidx.constraintlayout.solver.widgets;

/** The side or centre line of a widget that an anchor stands for. */
public enum ConstraintAnchor$Type {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y
}
