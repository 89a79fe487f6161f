package com.privetra.core;

/** The broad phase's index of proxy boxes, which EdgeBuffer collects pairs from; DynamicTree is one. */
public interface SpatialIndex {
}
