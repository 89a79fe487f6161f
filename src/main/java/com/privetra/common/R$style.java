/*
 * Declares an empty final class that has no members of its own.
 */
package com.privetra.common;

public final class R$style {
}
