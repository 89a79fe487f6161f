/*
 * Abstract subclass of ComponentBase that adds no members.
 */
package com.privetra.core;

public abstract class ComponentHolder extends ComponentBase {
}
