/*
 * Seven distinct shape codes, 0 to 6 with no gaps. With source retention the annotation is gone
 * after compiling.
 */
package com.privetra.saving.relate;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 裁剪形状常量
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface CropShape {
    int Rect = 0;
    int Oval = 1;
    int Circle = 2;
    int Polygon = 3;
    int Sector = 4;
    int Heart = 5;
    int Square = 6;
}
