/*
 * Tracks whether an edit applies to every item (APPLY_TO_ALL, -1) or only to the index stored in
 * applyIndex.
 */
package com.privetra.saving;

import androidx.annotation.Keep;

import java.io.Serializable;

@SuppressWarnings("SameParameterValue")
@Keep
public class Param implements Serializable {

    private static final long serialVersionUID = 2L;
    public static final int APPLY_TO_ALL = -1;
    public static final int APPLY_TO_NONE = -2;
    public static final float SCALE_MAX_TO_SCREEN = 1.5f;
    public static final float SCALE_MIN_TO_HANDLE_2_RADIUS = 2f;

    public static final int SIZE_TO_SCREEN = 4;
    public int applyIndex = APPLY_TO_ALL;

    /**
     * Turning on always selects all; turning off stores the given index, which may be
     * APPLY_TO_NONE.
     */
    public void setToggleOn(boolean toggleOn, int applyIndex) {
        this.applyIndex = toggleOn ? APPLY_TO_ALL : applyIndex;
    }

    /**
     * Flips the mode: if currently -1, it stores the argument, e.g. 3; otherwise it goes back to
     * -1. The argument is ignored in the second case.
     */
    public void toggleOn(int applyIndex) {
        applyIndex = (this.applyIndex == APPLY_TO_ALL) ? applyIndex : APPLY_TO_ALL;
        this.applyIndex = applyIndex;
    }

    public static boolean isToggleOn(int applyIndex) {
        return APPLY_TO_ALL == applyIndex;
    }

    public int getApplyIndex() {
        return applyIndex;
    }
}
