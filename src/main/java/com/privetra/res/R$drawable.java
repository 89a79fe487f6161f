/*
 * Declares an empty final class with no fields or methods.
 */
package com.privetra.res;

public final class R$drawable {
}
