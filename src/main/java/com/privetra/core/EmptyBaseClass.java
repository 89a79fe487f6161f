/*
 * Declares an abstract class with no members of its own.
 */
package com.privetra.core;

public abstract class EmptyBaseClass {
}
