/*
 * Network result callback that runs its stored PayActionTask only when the JSON reply parses to a
 * Result with code 0. A null parse result, such as from an empty body, any other code, or a
 * reported error leaves the task unrun. The reply type comes from PayUtil$1$1.
 */
package com.privetra.money.pay;

import com.privetra.net.result.Result;
import com.privetra.core.GsonHolder;
import com.privetra.core.LogConfig;
import com.privetra.core.PayActionTask;
import com.privetra.core.ResultCallback2;

import java.lang.reflect.Type;

public final class RunOnSuccessCallback implements ResultCallback2 {
    public final Runnable runnable;

    public RunOnSuccessCallback(PayActionTask pay) {
        runnable = pay;
    }

    @Override
    public final void onSuccess(String jsonBody) {
        int zero = PayDialogs.ZERO;
        int level = LogConfig.level;

        Type type = new PayUtil$1$1(this).getType();
        Result result = GsonHolder.gson.fromJson(jsonBody, type);
        if (result != null && result.getCode() == 0) {
            runnable.run();
        }
    }

    @Override
    public final void onError(Throwable t) {
        int zero = PayDialogs.ZERO;
        int level = LogConfig.level;
    }
}
