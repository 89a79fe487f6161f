package androidx.constraintlayout.solver;

/** The solver's variables; the app's own variable class (LinearSolverVariable) takes its kinds. */
public final class SolverVariable {
    /** What a variable stands for. */
    public enum Type { UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN }
}
