package com.privetra.core;

/** A target that a request hands its result to; TargetHolder is one. */
public interface RequestTarget {
}
