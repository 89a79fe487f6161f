package com.privetra.core;

/** jbox2d's MathUtils (min, max, clamp, sin, cos...) under the project's own name. */
public class MathUtils extends org.jbox2d.common.MathUtils {
}
