/*
 * Abstract base that adds no members to Disposable.
 */
package com.privetra.core;

public abstract class BaseSource implements Disposable {

}
