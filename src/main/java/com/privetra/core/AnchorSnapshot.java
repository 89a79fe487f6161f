package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Strength;

/**
 * Keeps an anchor together with its target, margin, strength and connection type.
 */
public final class AnchorSnapshot {
	/**
	 * Values are read once at construction; later anchor changes are not reflected.
	 */
	public WidgetAnchor anchor;
	public int type;
	public WidgetAnchor target;
	public int margin;
	public ConstraintAnchor$Strength strength;
	
	public AnchorSnapshot(WidgetAnchor anchor) {
		this.anchor = anchor;
		this.target = anchor.target;
		this.margin = anchor.getMargin();
		this.strength = anchor.strength;
		this.type = anchor.connectionCreator;
	}
}
