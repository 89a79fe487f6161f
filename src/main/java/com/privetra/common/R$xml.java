/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.privetra.common;

public final class R$xml {
}
