/*
 * Stores each delivered string in the map given at construction, under the key "msg" when mode is
 * 0 and under "preID" for any other mode. The map is held by reference, so the caller sees every
 * put. Calling set has the same effect as calling deliver.
 */
package com.privetra.core;

import com.privetra.account.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

public final class PayParamSetter implements MessageCallback {
    public final int mode;
    public final Map params;

    @Override
    public final void deliver(String msg) {
        int mode = this.mode;
        Map params = this.params;
        switch (mode) {
            case 0:
                int msgStatus = WXPayEntryActivity.status;
                // A repeat delivery in the same mode replaces the earlier value under the same
                // key.
                params.put("msg", msg);
                break;
            default:
                int preIdStatus = WXPayEntryActivity.status;
                params.put("preID", msg);
                break;
        }
    }

    /** Same as deliver: the callers of the pay screen name it set. */
    public final void set(String msg) {
        deliver(msg);
    }

    public PayParamSetter(HashMap params, int mode) {
        this.mode = mode;
        this.params = params;
    }
}
