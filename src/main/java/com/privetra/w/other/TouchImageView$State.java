/*
 * Defines five package-private constants, NONE, DRAG, ZOOM, FLING and ANIMATE_ZOOM, with no
 * members.
 */
package com.privetra.w.other;

enum TouchImageView$State { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }
