/*
 * Eases progress as (p - 1)^5 + 1; for example, 0 maps to 0, 0.5 to 0.96875 and 1 to 1.
 */
package com.privetra.core;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public final float getInterpolation(float progress) {
		float shifted = progress - 1.0F;
		return shifted * shifted * shifted * shifted * shifted + 1.0F;
	}
}
