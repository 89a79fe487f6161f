package com.privetra.core;

/**
 * Shared base of two merged roles: MainExecutor (a main-thread task executor) and the Alipay
 * request handler com.alipay.sdk.m.u.a. It holds no members of its own for MainExecutor.
 */
public abstract class BaseRequestHandler {
}
