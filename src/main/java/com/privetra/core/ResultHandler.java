package com.privetra.core;

/** Receives the reply of a launched WeChat mini-program (its extMsg JSON plus the SDK's fields). */
public interface ResultHandler {
    void handle(JsonParams params);
}
