package com.privetra.core;

import android.content.Context;

/**
 * What a LinkSpan opens its page from: anything that gives a Context (the renewal CommonDialog).
 */
public interface LinkHost {
    Context getContext();
}
