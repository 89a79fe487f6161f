/*
 * Declares an empty abstract base class with no members.
 */
package com.privetra.core;

public abstract class AbstractPlaceholder {

}
