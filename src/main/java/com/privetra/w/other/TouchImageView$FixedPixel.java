/*
 * Defines three constants, CENTER, TOP_LEFT and BOTTOM_RIGHT, with no fields or methods.
 */
package com.privetra.w.other;

public enum TouchImageView$FixedPixel { CENTER, TOP_LEFT, BOTTOM_RIGHT }
