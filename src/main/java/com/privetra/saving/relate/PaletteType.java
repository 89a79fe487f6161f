/*
 * These layout codes act as bit flags: 17 is 16|1, 20 is 16|4 and 12 is 8|4. The TAG values name
 * those bits, and NONE is -1.
 */
package com.privetra.saving.relate;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配色方案布局
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface PaletteType {
    int NONE = -1;

    int ROUND_HORIZON = 1;
    int RECT_VERTICAL = 4;

    int TAG_ROUND = 1;
    int TAG_VERTICAL = 4;

    int RECT_VERTICAL_SMALL = 12;

    int ROUND_HORIZON_SEPARATE = 17;
    int RECT_VERTICAL_SEPARATE = 20;
    int TAG_SEPARATE = 16;

    int TAG_SIZE_ABSOLUTE = 8;
}
