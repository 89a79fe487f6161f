package com.privetra.core;

/** CommonUtils3's payment log statics (logEvent and the others) under the name AppUtil uses. */
public abstract class EventLogger extends CommonUtils3 {
}
