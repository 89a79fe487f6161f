/*
 * Gson type token capturing Result<Objects> so the generic type survives erasure; it holds its
 * RunOnSuccessCallback.
 */
package com.privetra.money.pay;

import com.google.gson.reflect.TypeToken;
import com.privetra.net.result.Result;

import java.util.Objects;

class PayUtil$1$1 extends TypeToken<Result<Objects>> {
    final RunOnSuccessCallback outer;

    public PayUtil$1$1(RunOnSuccessCallback callback) {
        super();
        this.outer = callback;
    }
}
