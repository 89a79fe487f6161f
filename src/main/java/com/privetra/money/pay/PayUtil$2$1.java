/*
 * Gson type token for Result<String>, keeping the PayCallback that created it.
 */
package com.privetra.money.pay;

import com.google.gson.reflect.TypeToken;
import com.privetra.net.result.Result;

class PayUtil$2$1 extends TypeToken<Result<String>> {

    final PayCallback callback;

    public PayUtil$2$1(PayCallback payCallback) {
        super();
        callback = payCallback;
    }
}
