package com.privetra.core;

/** A view that tilts with the device: AccelerateHelper turns each one (a PinView) by the tilt. */
public interface AccelerateListener {
}
