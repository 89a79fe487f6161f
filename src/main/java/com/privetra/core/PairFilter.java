/*
 * Decides whether two ArrayList items match each other.
 */
package com.privetra.core;

import java.util.ArrayList;

public interface PairFilter {
	boolean matches(ArrayList item,ArrayList anotherItem);
}
