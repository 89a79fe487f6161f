package com.privetra.core;

/**
 * Abstract and adds no members to ComponentBase.
 */
public abstract class BaseComponent extends ComponentBase {
}
