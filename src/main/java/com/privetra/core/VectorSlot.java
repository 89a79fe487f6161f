/*
 * Mutable record of one slot: its position, depth, progress, visibility and the constraint widgets
 * tied to it. Only the label, maxDepth and visible are set on construction; the other fields are
 * assigned from outside.
 */
package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class VectorSlot {
	public boolean hasStart;
	public int index, depth;
	public final int maxDepth;
	public float progress = 0f;
	public ConstraintWidget startLabel, endLabel, 
		titleLabel, subtitleLabel, captionLabel, pivotLabel;
	public final ConstraintWidget label;
	/**
	 * The false initializer is always replaced by the constructor argument.
	 */
	public boolean hasTitle, hasSubtitle, hasCaption, visible = false;
	/**
	 * Starts null and is not created here.
	 */
	public ArrayList children;

	public VectorSlot(ConstraintWidget label, int maxDepth, boolean visible) {
		this.label = label;
		this.maxDepth = maxDepth;
		this.visible = visible;
	}
}
