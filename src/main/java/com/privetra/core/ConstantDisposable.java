/*
 * Disposable whose disposed flag depends only on its type: type 0 always reports disposed, any
 * other type never does, and dispose does nothing.
 */
package com.privetra.core;

public final class ConstantDisposable implements Disposable {
    public final int type;

    public ConstantDisposable(int type) {this.type = type;}

    @Override public final void dispose() {}

    @Override
    public final boolean isDisposed() {
        switch (type) {
            case 0: return true;
            default: return false;
        }
    }
}
