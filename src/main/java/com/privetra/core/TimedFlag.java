/*
 * Mutable pair of a timestamp and a pending flag, starting at 0 and false.
 */
package com.privetra.core;

public final class TimedFlag {

    public long timestamp;
    public boolean pending;



    public TimedFlag() {}

}
