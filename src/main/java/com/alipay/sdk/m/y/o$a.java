/*
 * Runnable that finishes the Activity it holds when run; both branches of the switch on the stored
 * int call finish, so the int never changes the result.
 */
package com.alipay.sdk.m.y;

import android.app.Activity;

public final class o$a implements Runnable {

    public final int l;
    public final Activity I;


    public o$a(final Activity activity, int i) {
        this.l = i;
        this.I = activity;
    }

    @Override
    public final void run() {
        switch (this.l) {
            case 0:
                this.I.finish();
                break;
            default:
                this.I.finish();
                break;
        }
    }
}
