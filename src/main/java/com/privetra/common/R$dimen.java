/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.privetra.common;

public final class R$dimen {
}
