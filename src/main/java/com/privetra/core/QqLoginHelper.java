package com.privetra.core;

/**
 * The QQ provider whose session a union-id query (LoginCallback.subscribe) reads.
 */
public final class QqLoginHelper {
    public final QqLoginProvider provider;

    public QqLoginHelper(QqLoginProvider provider) {
        this.provider = provider;
    }
}
