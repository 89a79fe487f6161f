package androidx.constraintlayout.solver.widgets;

/** How strongly an anchor's connection holds when constraints conflict; NONE when unconnected. */
public enum ConstraintAnchor$Strength {
    NONE,
    STRONG,
    WEAK
}
