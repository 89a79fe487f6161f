/*
 * Lays out a tree of constraint widgets. The container registers itself and its children with its
 * own SolverSystem, collects chains while constraints are applied, solves, and copies the results
 * back. It then re-solves to grow WRAP_CONTENT sizes, enforce minimum sizes, or clamp to the size
 * it had at the start. layout() is the entry point: nested containers are laid out first,
 * recursively. When the container has a parent, its position, size and anchor connections are
 * saved before the pass and reconnected after it. Offsets reach the children only through
 * setOffset and updateChildren, which are started from the topmost container.
 */
package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Strength;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Type;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidget$DimensionBehaviour;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements a complete layout manager.
 *
 * Creates the internal Solver and each ConstraintWidget set itself as
 * operators. Finally, the layout method will add all widgets to the
 * solver.
 */
public final class ConstraintContainer extends ConstraintWidget {

    /**
     * list containing all the children of the container
     */
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Passed to every VectorSlot that addChain creates.
     */
    public boolean measuring = false;

    /**
     * List of the vertical chains
     */
    public VectorSlot[] verticalChains;

    /**
     * Created lazily the first time layout() runs with a parent, then reused. It holds the
     * position, size and anchor snapshots that are reconnected after solving.
     */
    public LayoutState layoutState;

    /**
     * List of the horizontal chains
     */
    public VectorSlot[] horizontalChains;

    /**
     * Number of used slots in horizontalChains. Entries beyond it may be stale, because the count
     * is reset to 0 before every solve while the array is not cleared.
     */
    public int horizontalChainCount;

    public int verticalChainCount;

    /**
     * If empty when layout() starts, it is filled with one group holding all children. It stays
     * filled on later passes because only reset() clears it.
     */
    public final ArrayList<WidgetGroup> widgetGroups = new ArrayList<>();

    /**
     * Set during layout() when a WRAP_CONTENT size outgrew the size the container had at the start
     * of the pass and was clamped to that size.
     */
    public boolean shrunkWidth = false;
    public boolean shrunkHeight = false;

    public boolean needsSolving = false;

    public boolean wrapping = false;

    public final SolverSystem solver;

    public boolean resolved = false;

    public int minWidth = 0;
    public int minHeight = 0;

    /**
     * Bit mask read through hasFlag. The default 7 sets bits 1, 2 and 4, so hasFlag(8) and
     * hasFlag(32) are false unless the mask is changed.
     */
    public int optimizationFlags = 7;

    /**
     * While true, layout() skips every group, so nothing is solved. reset() clears it.
     */
    public boolean stop = false;

    /**
     * Constructor
     *
     */
    public ConstraintContainer() {
        children = new ArrayList<>();
        solver = new SolverSystem();
        horizontalChainCount = 0;
        verticalChainCount = 0;
        // Both chain arrays start with 4 slots, and addChain doubles them on demand.
        verticalChains = new VectorSlot[4];
        horizontalChains = new VectorSlot[4];
    }

    @Override
    public final void setOrientation(int orientation) {
        // The same orientation value is pushed to each direct child. layout() also calls this with
        // the optimization mask when flag 8 is not set.
        super.setOrientation(orientation);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.setOrientation(orientation);
        }
    }

    /**
     * Reset the solver and clear the children.
     */
    @Override
    public final void reset() {
        // Clears the solver, the cached groups, the stop flag and the children before the base
        // widget state is reset.
        solver.reset();
        widgetGroups.clear();
        stop = false;
        children.clear();
        super.reset();
    }

    @Override
    public final void addToSolver(Holder system) {
        // The container registers itself before its children, in list order.
        super.addToSolver(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addToSolver(system);
        }
    }

    @Override
    public final void setOffset(int x, int y) {
        // Children receive this container's position plus the new offset, not the offset alone.
        offsetX = x;
        offsetY = y;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.setOffset(this.x + offsetX, this.y + offsetY);
        }
    }

    @Override
    public final void updateChildren() {
        // Uses the draw position instead of x and y, so children follow where the container was
        // actually drawn.
        super.updateChildren();

        //更新子控件
        ArrayList<ConstraintWidget> children = this.children;
        // Checked because children is a public field that callers can reassign.
        if (children != null) {
            int count = children.size();
            for (int i = 0; i < count; i++) {
                ConstraintWidget widget = this.children.get(i);
                widget.setOffset(drawX + offsetX, drawY + offsetY);
                // Nested containers get only setOffset here. Their override of setOffset already
                // forwards the new offset to their own children.
                if (!(widget instanceof ConstraintContainer)) {
                    widget.updateChildren();
                }
            }
        }
    }

    /**
     * Direction 0 appends to the horizontal chains and 1 to the vertical chains; any other value
     * is ignored. The array grows when only one free slot would remain. For example, with length 4
     * and count 3, it doubles to 8 before index 3 is written.
     */
    public final void addChain(int direction, ConstraintWidget widget) {
        if (direction == 0) {
            //判断是否溢出，如果溢出了，先扩充大小，就是乘2
            if ((horizontalChainCount + 1) >= horizontalChains.length) {
                horizontalChains = Arrays.copyOf(horizontalChains, horizontalChains.length * 2);
            }
            //添加这个控件到最尾巴
            horizontalChains[horizontalChainCount] = new VectorSlot(widget, 0, measuring);
            horizontalChainCount = horizontalChainCount + 1;
        } else if (direction == 1) {
            //判断是否溢出，如果溢出了，先扩充大小，就是乘2
            if ((verticalChainCount + 1) >= verticalChains.length) {
                verticalChains = Arrays.copyOf(verticalChains, verticalChains.length * 2);
            }
            //添加这个控件到最尾巴
            verticalChains[verticalChainCount] = new VectorSlot(widget, 1, measuring);
            verticalChainCount = verticalChainCount + 1;
        }
    }

    /**
     * Adds the container and its children to the solver, then adds the chains.
     */
    public final void applyChildConstraints(SolverSystem solver) {
        //首先让自己去约束自己
        applyConstraints(solver);

        //先遍历所有的子控件，如果是容器的话先去进行布局
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            // A nested container was already laid out earlier in layout(). Switching its
            // WRAP_CONTENT dimensions to FIXED applies its constraints at that computed size. The
            // original behaviours are restored right after, so later passes can still wrap.
            if (widget instanceof ConstraintContainer) {
                //获取宽高
                ConstraintWidget$DimensionBehaviour horizontalBehavior = widget.dimensionBehaviours[0];
                ConstraintWidget$DimensionBehaviour verticalBehavior = widget.dimensionBehaviours[1];
                //如果是WRAP_CONTENT，先修改成FIXED
                if (horizontalBehavior == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT) {
                    widget.setHorizontalBehaviour(ConstraintWidget$DimensionBehaviour.FIXED);
                }
                if (verticalBehavior == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT) {
                    widget.setVerticalBehaviour(ConstraintWidget$DimensionBehaviour.FIXED);
                }
                //先让子控件去适应
                widget.applyConstraints(solver);
                //然后再修改回来
                if (horizontalBehavior == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT) {
                    widget.setHorizontalBehaviour(horizontalBehavior);
                }
                if (verticalBehavior == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT) {
                    widget.setVerticalBehaviour(verticalBehavior);
                }
            } else {
                // When this container has a definite width, a MATCH_PARENT child is pinned
                // directly instead of being solved. For example, width 300 with margins 10 and 20
                // gives left 10, right 280 and width 270, raised to minimumWidth if that is
                // larger. Resolution 2 records that the axis was fixed this way.
                ConstraintWidget$DimensionBehaviour horizontalBehavior = dimensionBehaviours[0];
                if (horizontalBehavior != ConstraintWidget$DimensionBehaviour.WRAP_CONTENT
                        && widget.dimensionBehaviours[0] == ConstraintWidget$DimensionBehaviour.MATCH_PARENT) {
                    WidgetAnchor widgetLeft = widget.leftAnchor;
                    int left = widgetLeft.margin;
                    WidgetAnchor widgetRight = widget.rightAnchor;
                    int right = getWidth() - widgetRight.margin;
                    widgetLeft.solverVariable = solver.createVariable(widgetLeft);
                    widgetRight.solverVariable = solver.createVariable(widgetRight);

                    //设置子控件
                    solver.addEquality(widgetLeft.solverVariable, left);
                    solver.addEquality(widgetRight.solverVariable, right);
                    widget.horizontalResolution = 2;
                    widget.x = left;
                    int dimension = right - left;
                    widget.width = dimension;
                    int l2 = widget.minimumWidth;
                    if (dimension < l2) {
                        widget.width = l2;
                    }
                }
                ConstraintWidget$DimensionBehaviour verticalBehavior = dimensionBehaviours[1];
                if (verticalBehavior != ConstraintWidget$DimensionBehaviour.WRAP_CONTENT
                        && widget.dimensionBehaviours[1] == ConstraintWidget$DimensionBehaviour.MATCH_PARENT) {
                    WidgetAnchor widgetTop = widget.topAnchor;
                    int top = widgetTop.margin;
                    WidgetAnchor widgetBottom = widget.bottomAnchor;
                    int bottom = getHeight() - widgetBottom.margin;
                    widgetTop.solverVariable = solver.createVariable(widgetTop);
                    widgetBottom.solverVariable = solver.createVariable(widgetBottom);

                    //设置子控件
                    solver.addEquality(widgetTop.solverVariable, top);
                    solver.addEquality(widgetBottom.solverVariable, bottom);
                    // 8 表示控件不可见
                    if (widget.baselineDistance > 0 || widget.visibility == 8) {
                        WidgetAnchor baseline = widget.baselineAnchor;
                        baseline.solverVariable = solver.createVariable(baseline);
                        int distance = widget.baselineDistance + top;
                        solver.addEquality(baseline.solverVariable, distance);
                    }
                    widget.verticalResolution = 2;
                    widget.y = top;
                    int d = bottom - top;
                    widget.height = d;
                    int g = widget.minimumHeight;
                    if (d < g) {
                        widget.height = g;
                    }
                }
                widget.applyConstraints(solver);
            }
        }

        // Chains are registered through addChain while children apply their constraints, so they
        // can only be added after the loop above.
        if (horizontalChainCount > 0) {
            CurrentAppHelper.applyChains(this, solver, 0);
        }

        if (verticalChainCount > 0) {
            CurrentAppHelper.applyChains(this, solver, 1);
        }
    }

    /**
     * Lays out the container and its children by solving their constraints.
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach", "SuspiciousIndentAfterControlStatement"})
    public final void layout() {

        // Saved so a container without a parent can return to its original position after being
        // solved at the origin.
        int prex = this.x;
        int prey = this.y;

        // The size at the start of the pass later caps WRAP_CONTENT growth. A negative size
        // becomes 0, and the cap checks require a value above 0, so a 0 here disables the cap.
        int maxWidth = Math.max(0, getWidth());
        int maxHeight = Math.max(0, getHeight());

        shrunkWidth = false;
        shrunkHeight = false;
        //有父控件时先保存当前的状态
        if (parent != null) {
            if (layoutState == null) {
                //保存当前的状态
                layoutState = new LayoutState(this);
            }
            LayoutState state = layoutState;
            state.x = this.x;
            state.y = this.y;
            state.width = getWidth();
            state.height = getHeight();
            ArrayList snapshots = (ArrayList) state.anchors;
            int vsize = snapshots.size();
            for (int i = 0; i < vsize; i++) {
                AnchorSnapshot anchorStateReset = (AnchorSnapshot) snapshots.get(i);
                // Each snapshot is refreshed from the current anchor of the same type. If there is
                // no such anchor, it records no target, margin 0, STRONG strength and type 0.
                anchorStateReset.anchor = getAnchor(anchorStateReset.anchor.type);
                WidgetAnchor anchor = anchorStateReset.anchor;
                if (anchor != null) {
                    anchorStateReset.target = anchor.target;
                    anchorStateReset.margin = anchor.getMargin();
                    anchorStateReset.strength = anchorStateReset.anchor.strength;
                    anchorStateReset.type = anchorStateReset.anchor.connectionCreator;
                } else {
                    anchorStateReset.target = null;
                    anchorStateReset.margin = 0;
                    anchorStateReset.strength = ConstraintAnchor$Strength.STRONG;
                    anchorStateReset.type = 0;
                }
            }
            // The solve runs in local coordinates, so the position is zeroed. Own anchors are
            // reset so outside connections do not take part; they are reconnected from the
            // snapshots afterwards.
            this.x = 0;
            this.y = 0;
            ConstraintWidget parentWidget = parent;
            if (parentWidget != null && parentWidget instanceof ConstraintContainer) {
                ConstraintContainer parentContainer = (ConstraintContainer) parentWidget;
            }
            int count = anchors.size();
            for (int i = 0; i < count; i++) {
                WidgetAnchor anchor = anchors.get(i);
                anchor.reset();
            }
            addToSolver(solver.cache);
        } else {
            this.x = 0;
            this.y = 0;
        }
        //优化信息处理
        if (optimizationFlags != 0) {
            // Without flag 8, resolution state is cleared on the container and on every child
            // before solving.
            if (!hasFlag(8)) {
                int size = children.size();
                resetResolution();
                for (int i = 0; i < size; i++) {
                    ConstraintWidget widget = children.get(i);
                    widget.resetResolution();
                }
            }
            // Without flag 32, the mask itself is passed to setOrientation (unless flag 8 is set),
            // and the left and top resolution nodes are tied to the origin.
            if (!hasFlag(32)) {
                if (!hasFlag(8)) {
                    setOrientation(optimizationFlags);
                }
                resetAnchors();
            }
            solver.optimized = true;
        } else {
            solver.optimized = false;
        }

        // This is the same array as dimensionBehaviours, so writes below change the widget itself.
        // preWidth and preHeight keep the originals for the restore at the end.
        ConstraintWidget$DimensionBehaviour[] mapDimensionBehaviours = dimensionBehaviours;
        ConstraintWidget$DimensionBehaviour preHeight = mapDimensionBehaviours[1];
        ConstraintWidget$DimensionBehaviour preWidth = mapDimensionBehaviours[0];
        this.horizontalChainCount = 0;
        this.verticalChainCount = 0;

        //分割任务，创建widgetGroups
        ArrayList<WidgetGroup> groups = this.widgetGroups;
        if (groups.size() == 0) {
            groups.clear();
            groups.add(0, new WidgetGroup(children));
        }
        int size = groups.size();
        // Kept because under flag 32 the children field is swapped for each group's list, and it
        // must be restored after the loop.
        ArrayList<ConstraintWidget> originalChildren = children;

        //宽或高为WRAP_CONTENT时需要根据子控件调整大小
        boolean wrap = mapDimensionBehaviours[0] == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT
                || mapDimensionBehaviours[1] == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT;

        boolean newGroups = false;
        for (int i = 0; i < size; i++) {
            if (stop)
                continue;
            WidgetGroup group = groups.get(i);
            if (group.finished) {
                continue;
            }
            //按组布局的优化
            if (hasFlag(32)) {
                if (mapDimensionBehaviours[0] == ConstraintWidget$DimensionBehaviour.FIXED && mapDimensionBehaviours[1] == ConstraintWidget$DimensionBehaviour.FIXED) {
                    WidgetGroup group2 = groups.get(i);
                    ArrayList<ConstraintWidget> toListLayout = group2.layoutList;
                    if (toListLayout.isEmpty()) {
                        List<ConstraintWidget> listToMeasure = group2.widgets;
                        int groupsize = listToMeasure.size();
                        for (int j = 0; j < groupsize; j++) {
                            ConstraintWidget w = listToMeasure.get(j);
                            if (!w.laidOut) {
                                WidgetGroup.collect(toListLayout, w);
                            }
                        }
                        group2.measureList.clear();
                        group2.measureList.addAll(group2.widgets);
                        group2.measureList.removeAll(toListLayout);
                    }
                    this.children = toListLayout;
                } else {
                    this.children = (ArrayList<ConstraintWidget>) groups.get(i).widgets;
                }
            }
            this.horizontalChainCount = 0;
            this.verticalChainCount = 0;
            //布局kids
            int countChildren2 = children.size();
            // Nested containers are laid out before this one is solved, so their sizes are known
            // when their constraints are applied.
            for (int j = 0; j < countChildren2; j++) {
                ConstraintWidget widget = children.get(j);
                if (widget instanceof ConstraintContainer) {
                    ((ConstraintContainer) widget).layout();
                }
            }
            //是否需要再次求解
            boolean needsSolving = true;
            // Counts solve rounds. Growth to fit children is only tried while fewer than 8 rounds
            // have run.
            int attempts = 0; //当前的循环次数，防止多次循环
            while (needsSolving) {
                attempts++;
                try {
                    //清空约束
                    solver.reset();
                    this.horizontalChainCount = 0;
                    this.verticalChainCount = 0;
                    createVariables(this.solver);
                    //先让子控件去添加约束
                    for (int j = 0; j < countChildren2; j++) {
                        ConstraintWidget widget = children.get(j);
                        widget.createVariables(solver);
                    }
                    //确定需求的值
                    applyChildConstraints(solver);
                    //求解一遍
                    needsSolving = true;
                    // In optimized mode, when every row is simple, the row constants are copied
                    // straight into their variables and the solve step is skipped.
                    if (solver.optimized) {
                        //检查所有行是否都已确定
                        boolean fullyResolved = true;
                        for (int ii = 0; ii < solver.rowCount; ii++) {
                            SolverRow row = solver.rows[ii];
                            if (!row.simple) {
                                fullyResolved = false;
                                break;
                            }
                        }
                        //否则进行求解
                        if (!fullyResolved) {
                            solver.solve(solver.goal);
                        } else {
                            //全部确定时直接把值赋给变量
                            for (int ii = 0; ii < solver.rowCount; ii++) {
                                SolverRow row = solver.rows[ii];
                                row.variable.constant = row.constant;
                            }
                        }
                    } else {
                        solver.solve(solver.goal);
                    }
                    needsSolving = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("EXCEPTION : " + e);
                }

                // A shared static array. Slot 2 marks that some MATCH_CONSTRAINT child came out
                // smaller than its match minimum.
                boolean[] flags = CommonUtils.flags;

                if (!needsSolving) {
                    updateFromSolver(solver);
                    for (int j = 0; j < countChildren2; j++) {
                        ConstraintWidget widget = children.get(j);
                        if (widget.dimensionBehaviours[0] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT && widget.getWidth() < widget.matchMinWidth) {
                            flags[2] = true;
                            break;
                        }
                        if (widget.dimensionBehaviours[1] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT && widget.getHeight() < widget.matchMinHeight) {
                            flags[2] = true;
                            break;
                        }
                    }
                } else {
                    // Copies solved values into the container and each child, and sets the marker
                    // when a child is below its minimum. For example, a MATCH_CONSTRAINT child 40
                    // wide with matchMinWidth 50 sets it.
                    flags[2] = false;
                    updateFromSolver(solver);
                    int childCount = this.children.size();
                    for (int j = 0; j < childCount; j++) {
                        ConstraintWidget widget = this.children.get(j);
                        widget.updateFromSolver(solver);
                        if (widget.dimensionBehaviours[0] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT && widget.getWidth() < widget.matchMinWidth) {
                            flags[2] = true;
                        }
                        if (widget.dimensionBehaviours[1] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT && widget.getHeight() < widget.matchMinHeight) {
                            flags[2] = true;
                        }
                    }
                }

                // The needed size is the farthest child edge. For example, one child at x 30 with
                // width 100 and another at x 0 with width 120 give 130, raised to minimumWidth. A
                // wrapping axis smaller than that grows, and the system is solved again.
                if (wrap && attempts < 8 && flags[2]) {
                    int prew = 0;
                    int preh = 0;
                    for (int j = 0; j < countChildren2; j++) {
                        ConstraintWidget widget = children.get(j);
                        prew = Math.max(prew, widget.getWidth() + widget.x);
                        preh = Math.max(preh, widget.getHeight() + widget.y);
                    }
                    prew = Math.max(this.minimumWidth, prew);
                    preh = Math.max(this.minimumHeight, preh);
                    if (preWidth == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT && getWidth() < prew) {
                        setWidth(prew);
                        mapDimensionBehaviours[0] = ConstraintWidget$DimensionBehaviour.WRAP_CONTENT;
                        needsSolving = true;
                        newGroups = true;
                    } else {
                        needsSolving = false;
                    }
                    if (preHeight == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT && getHeight() < preh) {
                        setHeight(preh);
                        mapDimensionBehaviours[1] = ConstraintWidget$DimensionBehaviour.WRAP_CONTENT;
                        needsSolving = true;
                        newGroups = true;
                    }
                } else {
                    needsSolving = false;
                }

                //限制最小尺寸
                int widthReadjustment = Math.max(this.minimumWidth, getWidth());
                if (widthReadjustment > getWidth()) {
                    setWidth(widthReadjustment);
                    mapDimensionBehaviours[0] = ConstraintWidget$DimensionBehaviour.FIXED;
                    needsSolving = true;
                    newGroups = true;
                }
                int heightReadjustment = Math.max(this.minimumHeight, getHeight());
                if (heightReadjustment > getHeight()) {
                    setHeight(heightReadjustment);
                    mapDimensionBehaviours[1] = ConstraintWidget$DimensionBehaviour.FIXED;
                    needsSolving = true;
                    newGroups = true;
                }

                // The cap applies only while no other size change has happened in this pass. For
                // example, with a start width of 200, a wrapped width of 260 becomes a FIXED 200
                // and shrunkWidth is set. newGroups is never cleared, so after any change the cap
                // is skipped for the rest of the pass.
                if (!newGroups) {
                    if (mapDimensionBehaviours[0] == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT && maxWidth > 0) {
                        if (getWidth() > maxWidth) {
                            shrunkWidth = true;
                            mapDimensionBehaviours[0] = ConstraintWidget$DimensionBehaviour.FIXED;
                            setWidth(maxWidth);
                            needsSolving = true;
                            newGroups = true;
                        }
                    }
                    if (mapDimensionBehaviours[1] == ConstraintWidget$DimensionBehaviour.WRAP_CONTENT && maxHeight > 0) {
                        if (getHeight() > maxHeight) {
                            shrunkHeight = true;
                            mapDimensionBehaviours[1] = ConstraintWidget$DimensionBehaviour.FIXED;
                            setHeight(maxHeight);
                            needsSolving = true;
                            newGroups = true;
                        }
                    }
                }
            }

            // Widgets that were left out of this group's solve get their saved state back through
            // WidgetGroup.restore.
            ArrayList<ConstraintWidget> toListLayouts = widgetGroups.get(i).measureList;
            int toListLayoutsSize = toListLayouts.size();
            for (int j = 0; j < toListLayoutsSize; j++) {
                ConstraintWidget w = toListLayouts.get(j);
                WidgetGroup.restore(w);
            }
        }
        //还原原来真正的children
        this.children = originalChildren;

        //有父控件时恢复保存的状态
        if (parent != null) {
            // The solved size, raised to the minimum, is captured before the snapshot is applied.
            // After position and anchors are reconnected, that size replaces the restored one.
            int width = minimumWidth;
            int height = minimumHeight;

            width = Math.max(width, getWidth());
            height = Math.max(height, getHeight());
            LayoutState recursiveState = layoutState;
            this.x = recursiveState.x;
            this.y = recursiveState.y;
            setWidth(recursiveState.width);
            setHeight(recursiveState.height);

            ArrayList snapshots = (ArrayList) recursiveState.anchors;
            int vsize = snapshots.size();
            for (int i = 0; i < vsize; i++) {
                AnchorSnapshot anchorState = (AnchorSnapshot) snapshots.get(i);
                // Reconnects each anchor of the saved type to its recorded target, margin,
                // strength and connection type.
                getAnchor(anchorState.anchor.type).connect(anchorState.target, anchorState.margin, -1, anchorState.strength, anchorState.type, false);
            }
            setWidth(width + 0 + 0);
            setHeight(height + 0 + 0);
        } else {
            // Without a parent, only the position is restored; the solved size stays.
            this.x = prex;
            this.y = prey;
        }
        // Changes made during the pass switched behaviours to FIXED, so the original ones are put
        // back for the next layout.
        if (newGroups) {
            mapDimensionBehaviours[0] = preWidth;
            mapDimensionBehaviours[1] = preHeight;
        }

        // Registers the container and its children with the solver cache again, now with their
        // final values.
        addToSolver(solver.cache);

        //找到最顶层的容器
        ConstraintWidget p = parent;
        ConstraintContainer topContainer = this;
        while (p != null) {
            ConstraintWidget temp = p.parent;
            if (p instanceof ConstraintContainer) {
                topContainer = ((ConstraintContainer) p);
            }
            p = temp;
        }
        //自己是最顶层的容器时更新子控件
        if (this == topContainer) {
            updateChildren();
        }
    }

    /**
     * Ties the left and top resolution nodes to no other node with offset 0, so resolution starts
     * at the container's own origin.
     */
    public final void resetAnchors() {
        SolverAnchor left = getAnchor(ConstraintAnchor$Type.LEFT).resolutionNode;
        SolverAnchor top = getAnchor(ConstraintAnchor$Type.TOP).resolutionNode;

        //设置原点为左上角
        left.setDependency(null, 0.0F);
        top.setDependency(null, 0.0F);
    }

    /**
     * Check if the optimization flag is set on this container
     *
     * @param flag the flag to check
     *
     * @return true if the flag is set
     */
    public final boolean hasFlag(int flag) {
        // True only when every bit of flag is set. For example, with mask 7, hasFlag(4) is true,
        // hasFlag(8) is false, and hasFlag(0) is always true.
        return (this.optimizationFlags & flag) == flag;
    }
}
