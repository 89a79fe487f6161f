package com.privetra.core;

/**
 * Keeps the cookies of a client's HTTP exchanges; NO_COOKIES keeps none, as the app's client
 * does.
 */
public interface CookieStorage {
    CookieStorage NO_COOKIES = new CookieStorage() {
    };
}
