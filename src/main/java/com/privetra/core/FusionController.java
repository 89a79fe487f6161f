/*
 * A SimpleQueue that also lets callers negotiate a fusion mode through requestFusion.
 */
package com.privetra.core;

public interface FusionController extends SimpleQueue {
    int requestFusion(int mode);
}
