/*
 * Joins ListCallback and SeedProvider into one interface, declaring no members.
 */
package com.privetra.core;

public interface AdapterSource extends ListCallback, SeedProvider {
}
