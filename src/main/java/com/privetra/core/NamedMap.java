package com.privetra.core;

import java.util.LinkedHashMap;

/**
 * Objects by name, in the order they were put (androidx's ArrayMap of String keys): a vector
 * drawable's named parts, or a transition's views by transition name.
 */
public class NamedMap extends LinkedHashMap<String, Object> {
}
