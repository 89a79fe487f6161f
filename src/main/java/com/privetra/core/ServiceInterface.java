package com.privetra.core;

import android.os.IInterface;

/**
 * The service interface a BinderStub serves; it is an IInterface, so the stub hands itself out
 * through asBinder.
 */
public interface ServiceInterface extends IInterface {
}
