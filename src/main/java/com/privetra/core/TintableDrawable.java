package com.privetra.core;

/** A drawable that takes a tint itself on every API level. */
public interface TintableDrawable {
}
