/*
 * An empty final class that declares no fields or methods of its own.
 */
package com.privetra.sensor;

public final class R$string {}
