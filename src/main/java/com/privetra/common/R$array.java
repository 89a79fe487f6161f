/*
 * Declares an empty final class with no members of its own.
 */
package com.privetra.common;

public final class R$array {
}
