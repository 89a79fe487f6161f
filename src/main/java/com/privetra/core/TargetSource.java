package com.privetra.core;

/** Where a RequestTarget's value comes from; TargetHolder wraps one. */
public interface TargetSource {
}
