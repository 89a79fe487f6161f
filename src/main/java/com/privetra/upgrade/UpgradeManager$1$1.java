/*
 * Gson type token capturing Result<Version> so that UpgradeCheckCallback can parse the generic
 * response.
 */
package com.privetra.upgrade;

import com.google.gson.reflect.TypeToken;
import com.privetra.net.result.Result;

class UpgradeManager$1$1 extends TypeToken<Result<Version>> {

    final UpgradeCheckCallback owner;

    public UpgradeManager$1$1(UpgradeCheckCallback owner) {
        this.owner = owner;
    }

}
