/*
 * Abstract base combining Base64Decoder with ResultObserver; it declares no members itself.
 */
package com.privetra.core;

public abstract class AbstractActionView extends Base64Decoder implements ResultObserver {}
