/*
 * Declares an empty final class that defines no fields or methods.
 */
package com.privetra.common;

public final class R$integer {
}
