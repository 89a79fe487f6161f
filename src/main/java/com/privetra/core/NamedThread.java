/*
 * Thread that runs the given Runnable under the given name.
 */
package com.privetra.core;

public final class NamedThread extends Thread {

    public NamedThread(Runnable runnable, String name) {
        super(runnable, name);
    }
}
