/*
 * Margin-aware layout parameters with three constructors: built from XML attributes, copied from
 * existing parameters, or defaulting to match the parent in both dimensions.
 */
package com.privetra.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
	public FlexLayoutParams(Context argC, AttributeSet argAS) {
		super(argC, argAS);
	}
	
	public FlexLayoutParams() {
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	public FlexLayoutParams(ViewGroup.LayoutParams argLP) {
		super(argLP);
	}
}
