/*
 * Gson type token for a Result carrying a Long, used by VipManager.updateVipLeftCount to read the
 * left-count reply.
 */
package com.privetra.money.pay;

import com.google.gson.reflect.TypeToken;
import com.privetra.net.result.Result;

class CProductManager$6 extends TypeToken<Result<Long>> {
    public CProductManager$6() {
    }
}
