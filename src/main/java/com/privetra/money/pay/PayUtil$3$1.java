/*
 * Gson type token for Result<String>, keeping the AliPayCallback it belongs to.
 */
package com.privetra.money.pay;

import com.google.gson.reflect.TypeToken;
import com.privetra.net.result.Result;

class PayUtil$3$1 extends TypeToken<Result<String>> {

    final AliPayCallback callback;

    public PayUtil$3$1(AliPayCallback mpPayCallback) {
        super();
        callback = mpPayCallback;
    }
}
