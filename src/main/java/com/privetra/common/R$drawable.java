/*
 * Declares an empty final class with no fields or methods at all.
 */
package com.privetra.common;

public final class R$drawable {
}
