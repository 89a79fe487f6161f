package com.privetra.core;

/**
 * The configuration of the input-log upload whose reply InfoSp(config) takes: name is the log
 * the reply belongs to.
 */
public final class InfoConfig {
    public final String name;

    public InfoConfig(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
