/*
 * A marker sub-interface of Component that adds no members of its own.
 */
package com.privetra.core;

public interface SubComponent extends Component {
}
