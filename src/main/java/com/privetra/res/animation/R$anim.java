/*
 * Declares an empty final class with no fields or methods.
 */
package com.privetra.res.animation;

public final class R$anim {
}
