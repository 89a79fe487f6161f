/*
 * Declares an empty final class with no members of any kind.
 */
package com.privetra.common;

public final class R$layout {
}
