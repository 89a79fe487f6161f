package org.repackage.com.vivo.identifier;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.m.t0.c;

/**
 * Stand-in for the vivo identifier client's worker handler: a request (what 11) would read the
 * id from vivo's provider; there is none here, so it answers with no id and wakes the waiting
 * caller (c.applyRequest).
 */
public final class IdentifierIdClient$1 extends Handler {
    public final int kind;

    public IdentifierIdClient$1(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            synchronized (c.lock) {
                c.pendingValue = null;
                c.lock.notifyAll();
            }
        }
    }
}
