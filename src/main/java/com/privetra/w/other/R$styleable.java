/*
 * Declares an empty, final, public class with no fields or methods.
 */
package com.privetra.w.other;

public final class R$styleable {
}
