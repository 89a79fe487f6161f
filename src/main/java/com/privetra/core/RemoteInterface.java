package com.privetra.core;

import android.os.IInterface;

/**
 * The remote interface a BinderBase serves; it is an IInterface, so the binder hands itself out
 * through asBinder.
 */
public interface RemoteInterface extends IInterface {
}
