package com.privetra.core;

/** Owner of a callback held weakly by a NoSubscriberEvent of kind 1. */
public interface CallbackOwner {
}
