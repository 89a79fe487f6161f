package com.privetra.core;

/**
 * A Reactive Streams subscription: Rectangle's mode 23 asks it for unbounded demand.
 */
public interface Subscription extends org.reactivestreams.Subscription {
}
