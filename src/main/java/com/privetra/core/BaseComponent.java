package com.privetra.core;

/**
 * Abstract and adds no members to ComponentBase.
 */
public abstract class BaseComponent extends ComponentBase {
    public BaseComponent() {
    }

    /**
     * AbstractBase passes null here; the argument is not kept.
     */
    public BaseComponent(Object unused) {
    }
}
