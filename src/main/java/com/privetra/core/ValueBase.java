package com.privetra.core;

/**
 * Common base of the typed value holders (TypedValue2). It holds nothing itself.
 */
public abstract class ValueBase {
}
