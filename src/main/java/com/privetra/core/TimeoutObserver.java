/*
 * Observer that reports a timeout to its parent listener. The first onNext or onComplete calls
 * parent.timeout with the stored value, and an error that comes first goes to innerError instead.
 * The completed flag lets only the first of these signals reach the parent. The AtomicReference
 * holds the upstream Disposable, so dispose can cancel it.
 */
package com.privetra.core;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver
    implements Lifecycle, Disposable
{
    public final TimeoutListener parent;

    public final long timeoutMillis;

    public boolean completed;

    public final AtomicReference current;

    public TimeoutObserver(TimeoutListener timeoutListener, long millis)
    {
        this.current = new AtomicReference();
        this.parent = timeoutListener;
        this.timeoutMillis = millis;
    }

    @Override
    public final void onComplete()
    {
        if (this.completed)
        {
            return;
        }
        this.completed = true;
        this.parent.timeout(timeoutMillis);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // An error that arrives after completion cannot reach the parent, so it goes to
        // CryptoUtils.reportError.
        if (this.completed)
        {
            CryptoUtils.reportError(throwable);
        } else
        {
            this.completed = true;
            this.parent.innerError(throwable);
        }
    }

    @Override
    public final void onNext(Object value)
    {
        if (this.completed)
        {
            return;
        }
        this.completed = true;
        // onNext cancels the upstream subscription before notifying, because one item is enough to
        // trigger the timeout.
        dispose();
        this.parent.timeout(this.timeoutMillis);
    }

    @Override
    public final void onSubscribe(Disposable d)
    {
        final AtomicReference field = this.current;
        Objects.requireNonNull(d, "next is null");
        boolean visible = false;
        // Set-once rule: the first Disposable is stored. If the slot already holds one, the new
        // Disposable is disposed. A repeated subscription is then reported unless the slot holds
        // the DISPOSED marker, which means dispose ran first.
        while (true)
        {
            if (field.compareAndSet(null, d))
            {
                visible = true;
                break;
            }
            if (field.get() != null)
            {
                break;
            }
        }

        if (!visible)
        {
            d.dispose();
            if (this.current.get() != DisposableHelper.DISPOSED)
            {
                AppUtils.reportRepeatedSubscription(TimeoutObserver.class);
            }
        }
    }

    @Override
    public final void dispose()
    {
        // DisposableHelper.dispose swaps in the shared DISPOSED marker and disposes what was
        // stored, so isDisposed returns true afterwards.
        DisposableHelper.dispose(this.current);
    }


    @Override
    public final boolean isDisposed() {
        return this.current.get() == DisposableHelper.DISPOSED;
    }
}
