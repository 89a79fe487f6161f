package androidx.constraintlayout.solver.widgets;

import com.privetra.core.Holder;
import com.privetra.core.LinearSolverVariable;
import com.privetra.core.SolverSystem;
import com.privetra.core.WidgetAnchor;

import java.util.ArrayList;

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

    /** The container this widget sits in; null for a root. */
    public ConstraintWidget parent;
    /** Position in the parent, as solved. */
    public int x;
    public int y;
    /** Offset added to x and y when drawing (the parent's position in its own parent). */
    public int offsetX;
    public int offsetY;
    /** Where the widget is drawn: x + offsetX and y + offsetY, set by updateChildren. */
    public int drawX;
    public int drawY;
    public int minimumWidth;
    public int minimumHeight;
    /** Smallest size a MATCH_CONSTRAINT dimension may end with. */
    public int matchMinWidth;
    public int matchMinHeight;
    /** How a MATCH_CONSTRAINT dimension is sized, and its largest size (0 for no limit). */
    public int matchConstraintDefaultWidth;
    public int matchConstraintMaxWidth;
    public int matchConstraintDefaultHeight;
    public int matchConstraintMaxHeight;
    /** Width over height when a dimension follows the other; 0 for none. */
    public float dimensionRatio;
    /** Distance from the top to the baseline; 0 when the widget has none. */
    public int baselineDistance;
    /** View visibility: 0 visible, 4 invisible, 8 gone. */
    public int visibility;
    /** How each dimension was resolved; 2 means fixed directly by the parent. */
    public int horizontalResolution;
    public int verticalResolution;
    /** True once the widget's size is known without the solver (grouped layout skips it). */
    public boolean laidOut;
    /** The optimization level last passed to setOrientation. */
    public int orientation;

    public final WidgetAnchor leftAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.LEFT);
    public final WidgetAnchor topAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.TOP);
    public final WidgetAnchor rightAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.RIGHT);
    public final WidgetAnchor bottomAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.BOTTOM);
    public final WidgetAnchor baselineAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.BASELINE);
    public final WidgetAnchor centerXAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.CENTER_X);
    public final WidgetAnchor centerYAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.CENTER_Y);
    public final WidgetAnchor centerAnchor = new WidgetAnchor(this, ConstraintAnchor$Type.CENTER);
    /** The anchors above, left, top, right, bottom, baseline, centre x, centre y, centre. */
    public final ArrayList<WidgetAnchor> anchors = new ArrayList<>();
    /**
     * The anchors as left, right, top, bottom, baseline, centre: dimension d (0 horizontal, 1
     * vertical) starts at 2d and ends at 2d+1.
     */
    public final WidgetAnchor[] listAnchors = {leftAnchor, rightAnchor, topAnchor, bottomAnchor, baselineAnchor,
            centerAnchor};

    {
        anchors.add(leftAnchor);
        anchors.add(topAnchor);
        anchors.add(rightAnchor);
        anchors.add(bottomAnchor);
        anchors.add(baselineAnchor);
        anchors.add(centerXAnchor);
        anchors.add(centerYAnchor);
        anchors.add(centerAnchor);
    }

    /** The anchor of the given type; null for NONE. */
    public WidgetAnchor getAnchor(ConstraintAnchor$Type type) {
        switch (type) {
            case LEFT: return leftAnchor;
            case TOP: return topAnchor;
            case RIGHT: return rightAnchor;
            case BOTTOM: return bottomAnchor;
            case BASELINE: return baselineAnchor;
            case CENTER_X: return centerXAnchor;
            case CENTER_Y: return centerYAnchor;
            case CENTER: return centerAnchor;
            default: return null;
        }
    }

    /** Sets the width, at least minimumWidth. */
    public void setWidth(int width) {
        this.width = Math.max(width, minimumWidth);
    }

    /** Sets the height, at least minimumHeight. */
    public void setHeight(int height) {
        this.height = Math.max(height, minimumHeight);
    }

    public void setHorizontalBehaviour(ConstraintWidget$DimensionBehaviour behaviour) {
        dimensionBehaviours[0] = behaviour;
    }

    public void setVerticalBehaviour(ConstraintWidget$DimensionBehaviour behaviour) {
        dimensionBehaviours[1] = behaviour;
    }

    /** Records the optimization level; containers pass it on to their children. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Back to a fresh widget: no parent, connections, position, size or offsets. */
    public void reset() {
        for (int i = 0; i < anchors.size(); i++) {
            anchors.get(i).reset();
        }
        parent = null;
        x = y = 0;
        offsetX = offsetY = 0;
        drawX = drawY = 0;
        width = height = 0;
        minimumWidth = minimumHeight = 0;
        matchMinWidth = matchMinHeight = 0;
        baselineDistance = 0;
        visibility = 0;
        horizontalResolution = verticalResolution = 0;
        laidOut = false;
        horizontalBias = verticalBias = 0.5f;
        dimensionBehaviours[0] = ConstraintWidget$DimensionBehaviour.FIXED;
        dimensionBehaviours[1] = ConstraintWidget$DimensionBehaviour.FIXED;
    }

    /** Drops the anchors' solver variables, so the next solve creates fresh ones in the cache. */
    public void addToSolver(Holder cache) {
        for (int i = 0; i < anchors.size(); i++) {
            anchors.get(i).solverVariable = null;
        }
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /** Updates the draw position from the position and offset. */
    public void updateChildren() {
        drawX = x + offsetX;
        drawY = y + offsetY;
    }

    /** Clears every anchor's resolution node. */
    public void resetResolution() {
        for (int i = 0; i < anchors.size(); i++) {
            anchors.get(i).resolutionNode.reset2();
        }
    }

    /** Gives every anchor its variable in the solver. */
    public void createVariables(SolverSystem solver) {
        for (int i = 0; i < anchors.size(); i++) {
            solver.createVariable(anchors.get(i));
        }
    }

    /**
     * Adds this widget's rows: each dimension's start follows its connection (or its end's
     * connection minus the size, or its current position when unconnected), and its end is the
     * start plus the size. The baseline is the top plus baselineDistance.
     */
    public void applyConstraints(SolverSystem solver) {
        applyDimension(solver, leftAnchor, rightAnchor, x, getWidth());
        applyDimension(solver, topAnchor, bottomAnchor, y, getHeight());
        if (baselineDistance > 0) {
            solver.addEquality(solver.createVariable(baselineAnchor), solver.createVariable(topAnchor), baselineDistance, 6);
        }
    }

    private static void applyDimension(SolverSystem solver, WidgetAnchor begin, WidgetAnchor end, int position, int size) {
        LinearSolverVariable start = solver.createVariable(begin);
        LinearSolverVariable finish = solver.createVariable(end);
        if (begin.target != null) {
            solver.addEquality(start, solver.createVariable(begin.target), begin.getMargin(), strengthOf(begin));
        } else if (end.target != null) {
            solver.addEquality(finish, solver.createVariable(end.target), -end.getMargin(), strengthOf(end));
            solver.addEquality(start, finish, -size, 6);
            return;
        } else {
            solver.addConstant(start, position);
        }
        solver.addEquality(finish, start, size, 6);
    }

    private static int strengthOf(WidgetAnchor anchor) {
        return anchor.strength == ConstraintAnchor$Strength.WEAK ? 1 : 6;
    }

    /** Reads the solved position and size back from the anchors' variables. */
    public void updateFromSolver(SolverSystem solver) {
        LinearSolverVariable left = leftAnchor.solverVariable;
        LinearSolverVariable top = topAnchor.solverVariable;
        LinearSolverVariable right = rightAnchor.solverVariable;
        LinearSolverVariable bottom = bottomAnchor.solverVariable;
        if (left != null && right != null) {
            x = Math.round(left.constant);
            width = Math.round(right.constant) - x;
        }
        if (top != null && bottom != null) {
            y = Math.round(top.constant);
            height = Math.round(bottom.constant) - y;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The length along the orientation: the width for 0 (horizontal), the height otherwise. */
    public int getLength(int orientation) {
        return orientation == 0 ? getWidth() : getHeight();
    }

    /** A plain widget has no barrier to resolve; barriers override this. */
    public void resolveBarrier() {
    }
}
