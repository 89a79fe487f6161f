/*
 * Declares an empty final class; it defines no fields or methods.
 */
package com.privetra.common;

public final class R$string {
}
