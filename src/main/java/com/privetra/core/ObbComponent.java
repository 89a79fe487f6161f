/*
 * Abstract subclass of ComponentBase that adds no members of its own.
 */
package com.privetra.core;

public abstract class ObbComponent extends ComponentBase {
}
