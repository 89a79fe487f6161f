/*
 * Abstract Binder that also implements RemoteInterface and exposes a zero flag value.
 */
package com.privetra.core;

import android.os.Binder;

public abstract class BinderBase extends Binder implements RemoteInterface {

    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
    }

}
