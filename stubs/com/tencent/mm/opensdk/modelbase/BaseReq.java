package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat OpenSDK's base request: its type and fields, as a bundle carries them.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** The request's command type (ConstantsAPI numbering). */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wx_type", getType());
        bundle.putString("wx_transaction", transaction);
        bundle.putString("wx_open_id", openId);
    }
}
