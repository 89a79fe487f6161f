/*
 * Builds a lookup table that maps each ConstraintAnchor$Type ordinal to a fixed number, from
 * CENTER as 1 through NONE as 9. The static initializer fills it once, when the class loads.
 */
package com.privetra.core;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor$Type;

public abstract class ConstraintAnchorTypeMap {
	/**
	 * Sized to the enum's constant count at load time; any slot not assigned below stays 0.
	 */
	public static final int[] $SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type = new int[ConstraintAnchor$Type.values().length];

	static {
		// Each assignment has its own try block, so a constant missing from the enum at run time
		// raises NoSuchFieldError for that entry only. Its slot stays 0 and the other entries are
		// still filled.
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.CENTER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.LEFT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.RIGHT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.TOP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.BOTTOM.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.BASELINE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.CENTER_X.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.CENTER_Y.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$androidx$constraintlayout$solver$widgets$ConstraintAnchor$Type[ConstraintAnchor$Type.NONE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
	}
}
