/*
 * Combines the AnimationTask base with the HandlerCallback interface and adds no members of its
 * own.
 */
package com.privetra.core;

public abstract class AbstractHandler extends AnimationTask implements HandlerCallback {
}
