/*
 * Lets subclasses construct a BaseComponent without arguments by passing it null.
 */
package com.privetra.core;

public abstract class AbstractBase extends BaseComponent {

    protected AbstractBase() {
        super(null);
    }
}
