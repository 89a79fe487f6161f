package com.privetra.core;

import java.io.Serializable;

/**
 * Common serializable base of the stored edit snapshots (com.privetra.saving.Saving). It holds no
 * state of its own, so it adds nothing to the serialized form.
 */
public abstract class BaseSaving implements Serializable {
    private static final long serialVersionUID = 1L;
}
