package androidx.constraintlayout.solver.widgets;

/**
 * A widget of the constraint solver: its size, how each dimension is decided and the bias used
 * when it is centred between two anchors (0.5 is the middle).
 */
public class ConstraintWidget {
    public ConstraintWidget$DimensionBehaviour[] dimensionBehaviours = {
            ConstraintWidget$DimensionBehaviour.FIXED, ConstraintWidget$DimensionBehaviour.FIXED};
    public int width;
    public int height;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A plain widget has no barrier to resolve; barriers override this. */
    public void resolveBarrier() {
    }
}
