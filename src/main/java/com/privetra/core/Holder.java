package com.privetra.core;

/**
 * A sign-in in progress: the LoginCallback to complete and the target (a UserManager) that gets
 * the signed-in user. As the solver's cache it holds the variables by index (indexedVariables).
 */
public final class Holder {
    public Object callback;
    public Object target;
    public Object indexedVariables;
}
