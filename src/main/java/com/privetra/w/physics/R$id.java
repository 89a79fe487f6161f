/*
 * Declares an empty, final, public class with no fields or methods.
 */
package com.privetra.w.physics;

public final class R$id {
}
