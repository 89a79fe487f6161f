package com.alipay.sdk.m.d.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the device-id SDK's service connection: I() waits (at most a few seconds) for the
 * bound service's binder, or gives null.
 */
public final class b implements ServiceConnection {
    public final Object owner;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    public b() {
        this(null);
    }

    public b(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public IBinder I() throws InterruptedException {
        return binders.poll(3, TimeUnit.SECONDS);
    }
}
