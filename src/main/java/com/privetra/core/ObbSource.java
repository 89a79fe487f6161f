/*
 * Interface joining BoundsSource and Describable without declaring anything more.
 */
package com.privetra.core;

public interface ObbSource extends BoundsSource, Describable {
}
