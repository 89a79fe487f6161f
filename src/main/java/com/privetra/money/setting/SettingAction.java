package com.privetra.money.setting;

import com.privetra.account.BaseUser;
import com.privetra.core.SessionHolder;

/**
 * An action of the settings screen, run after its confirm dialog. Kind 3 signs the user out of the
 * current login provider and refreshes the screen's VIP title.
 */
public final class SettingAction implements Runnable {
    public final SettingActivity settings;
    public final int kind;

    public SettingAction(SettingActivity settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((BaseUser) SessionHolder.SESSION.target).isAvailable(settings);
                settings.updateVipBadge();
                break;
        }
    }
}
