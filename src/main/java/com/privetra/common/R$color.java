/*
 * Declares an empty final class; it carries no fields or methods.
 */
package com.privetra.common;

public final class R$color {
}
