/*
 * Declares an empty final class that has no fields or methods.
 */
package com.privetra.common;

public final class R$anim {
}
