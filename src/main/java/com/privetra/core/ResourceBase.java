/*
 * Abstract subclass of BaseState that adds no members of its own.
 */
package com.privetra.core;

public abstract class ResourceBase extends BaseState {
}
