/*
 * Resolution node for one widget anchor in a constraint solver pass. It records a connection type,
 * a target, an offset, optional value and guard sources, and a partner anchor. Once its inputs are
 * resolved, onStateChanged sets a position relative to a dependency anchor and calls start. State
 * 1 counts as resolved, as toString shows. applyToSolver then passes the result to the linear
 * solver, and reset2 clears the node so it can be reused.
 */
package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Type;

public final class SolverAnchor extends StateNode
{

    public final WidgetAnchor anchorOwner;
    /**
     * The connection type: 0 is unconnected, 1 direct, 2 center, 3 match, 4 chain and 5 barrier,
     * as typeName spells out.
     */
    public int connectionType = 0;
    /**
     * The anchor this position is measured from; it equals this when the position is absolute.
     */
    public SolverAnchor dependency;
    public SolverAnchor target;
    /**
     * The offset added to the target's position. When valueSource is set, it becomes multiplier
     * times that source's value.
     */
    public float resolvedOffset;
    public AnimatedValue valueSource = null;
    public int multiplier = 1;
    /**
     * Must be resolved (state 1) before this anchor can resolve.
     */
    public AnimatedValue guard = null;
    public SolverAnchor partner;

    public float position;

    public SolverAnchor(WidgetAnchor widgetAnchor)
    {
        super();
        anchorOwner = widgetAnchor;
    }

    /**
     * Rounds position half up for positive values (12.5 gives 13). With no dependency the rounded
     * value becomes a constant; otherwise it becomes an equality against the dependency's
     * variable, with 6 as the last argument.
     */
    public final void applyToSolver(SolverSystem system)
    {
        LinearSolverVariable solverVariable = anchorOwner.solverVariable;
        if (dependency == null)
        {
            int i = (int)(position + 0.5f);
            system.addConstant(solverVariable, i);
        } else
        {
            int j = (int)(position + 0.5f);
            system.addEquality(solverVariable, system.createVariable(dependency.anchorOwner), j, 6);
        }
    }

    /**
     * Puts the node back into its unconnected state and clears its children, so the set methods
     * can wire it again.
     */
    public final void reset2()
    {
        state = 0;
        children.clear();
        target = null;
        resolvedOffset = 0.0F;
        valueSource = null;
        multiplier = 1;
        guard = null;
        dependency = null;
        position = 0.0F;
        partner = null;
        connectionType = 0;
    }

    /**
     * Returns without change when the anchor is already resolved, is a chain, or has a value
     * source or guard that is not yet resolved. Otherwise it tries the branch for its connection
     * type.
     */
    @Override
    public final void onStateChanged()
    {
        label0:
        {
            label1:
            {
                if (state == 1)
                {
                    break label0;
                }
                if (connectionType == 4)
                {
                    break label0;
                }
                if (valueSource != null)
                {
                    if (valueSource.state != 1)
                    {
                        break label0;
                    }
                    // Refreshes the offset from the source before any placement; for example,
                    // multiplier -1 with value 8 gives -8.
                    resolvedOffset = (float)multiplier * valueSource.value;
                }
                if (guard != null && guard.state != 1)
                {
                    break label0;
                }
                if (connectionType == 1)
                {
                    SolverAnchor mANCHOR = target;
                    // A direct connection resolves when it has no target, which makes the position
                    // absolute and equal to the offset. It also resolves when the target is
                    // resolved, in which case it takes the target's dependency and position plus
                    // the offset.
                    if (mANCHOR == null || mANCHOR.state == 1)
                    {
                        if (target == null)
                        {
                            dependency = this;
                            position = resolvedOffset;
                        } else
                        {
                            dependency = target.dependency;
                            position = target.position + resolvedOffset;
                        }
                        start();
                        break label1;
                    }
                }
                // Center: this anchor's target and the partner's target must both be resolved, and
                // then both anchors are placed in one step.
                if (connectionType == 2 && target != null && target.state == 1 && partner != null && partner.target != null && partner.target.state == 1)
                {
                    dependency = target.dependency;
                    partner.dependency = partner.target.dependency;
                    WidgetAnchor anchor = anchorOwner;
                    boolean flag;
                    // RIGHT and BOTTOM anchors measure the span from their own target back to the
                    // partner's target, which keeps the span positive.
                    if (anchor.type == ConstraintAnchor$Type.RIGHT || anchor.type == ConstraintAnchor$Type.BOTTOM)
                    {
                        flag = true;
                    } else
                    {
                        flag = false;
                    }
                    float f = flag ? target.position - partner.target.position : partner.target.position - target.position;
                    float f1;
                    float f2;
                    // The free space is the span minus the widget's width or height, and the bias
                    // on that same axis decides how the space is shared.
                    if (anchor.type == ConstraintAnchor$Type.LEFT || anchor.type == ConstraintAnchor$Type.RIGHT)
                    {
                        f1 = f - (float)anchor.owner.getWidth();
                        f2 = anchor.owner.horizontalBias;
                    } else
                    {
                        f1 = f - (float)anchor.owner.getHeight();
                        f2 = anchor.owner.verticalBias;
                    }
                    int i = anchor.getMargin();
                    int j = partner.anchorOwner.getMargin();
                    // Both anchors point at the same target: center without margins
                    if (anchor.target == partner.anchorOwner.target)
                    {
                        f2 = 0.5F;
                        j = 0;
                        i = 0;
                    }
                    // Example for a LEFT anchor: targets at 0 and 200, width 100, margins 10 and
                    // 20, bias 0.5. The free space is 200-100-10-20 = 70, so this anchor lands at
                    // 0+10+35 = 45 and the partner at 200-20-35 = 145.
                    f1 = (f1 - (float)i) - (float)j;
                    if (flag)
                    {
                        partner.position = partner.target.position + (float)j + f1 * f2;
                        position = (target.position - (float)i) - f1 * (1.0F - f2);
                    } else
                    {
                        position = target.position + (float)i + f1 * f2;
                        partner.position = (partner.target.position - (float)j) - f1 * (1.0F - f2);
                    }
                    start();
                    partner.start();
                    break label1;
                }
                // Match: each of the two anchors takes its own target's dependency and sits at
                // that target's position plus its own offset.
                if (connectionType == 3 && target != null && target.state == 1 && partner != null && partner.target != null && partner.target.state == 1)
                {
                    dependency = target.dependency;
                    partner.dependency = partner.target.dependency;
                    position = target.position + resolvedOffset;
                    partner.position = partner.target.position + partner.resolvedOffset;
                    start();
                    partner.start();
                    break label1;
                }
                // A barrier passes the work to resolveBarrier on the owning widget.
                if (connectionType == 5)
                {
                    anchorOwner.owner.resolveBarrier();
                }
            }
        }
    }

    /**
     * Registers this anchor as a child of both the target and the value source. The connection
     * type is left as it is.
     */
    public final void setBarrierTarget(SolverAnchor mANCHOR, int i, AnimatedValue animatedvalue1)
    {
        target = mANCHOR;
        mANCHOR.addChild(this);
        valueSource = animatedvalue1;
        multiplier = i;
        valueSource.addChild(this);
    }

    /**
     * Skips the update when the node has left state 0 and either the dependency or the position
     * already matches. A node that is already resolved is reset before start is called.
     */
    public final void setDependency(SolverAnchor solveranchor, float f)
    {
        if (state != 0 && (dependency == solveranchor || position == f))
        {
            return;
        }
        dependency = solveranchor;
        position = f;
        if (state == 1)
        {
            reset();
        }
        start();
    }

    /**
     * Makes a direct connection (type 1), whose position will be the target's position plus i.
     */
    public final void setFollowTarget(SolverAnchor solveranchor, int i)
    {
        connectionType = 1;
        target = solveranchor;
        resolvedOffset = i;
        target.addChild(this);
    }

    /**
     * Works like setFollowTarget but keeps the current connection type.
     */
    public final void setOffsetTarget(SolverAnchor solveranchor, int i)
    {
        target = solveranchor;
        resolvedOffset = i;
        target.addChild(this);
    }

    /**
     * A resolved anchor shows only its position when absolute (dependency is this), and otherwise
     * shows dependency:position.
     */
    @Override
    public final String toString()
    {
        WidgetAnchor anchor = anchorOwner;
        if (state == 1)
        {
            if (dependency == this)
            {
                return "[" + anchor + ", RESOLVED: " + position + "]  type: " + typeName(connectionType);
            }
            return "[" + anchor + ", RESOLVED: " + dependency + ":" + position + "] type: " + typeName(connectionType);
        }
        return "{ " + anchor + " UNRESOLVED} type: " + typeName(connectionType);
    }

    public static String typeName(int i) {
        if(i == 1) return "DIRECT";
        if(i == 2) return "CENTER";
        if(i == 3) return "MATCH";
        if(i == 4) return "CHAIN";
        if(i == 5) return "BARRIER";
        return "UNCONNECTED";
    }

}
