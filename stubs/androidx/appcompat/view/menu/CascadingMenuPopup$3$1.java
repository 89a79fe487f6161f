package androidx.appcompat.view.menu;

import android.content.Context;

import com.privetra.common.bz.Sp;
import com.privetra.core.CascadingPopup;
import com.privetra.core.CommonUtils3;
import com.privetra.core.CryptoUtils;
import com.privetra.core.DebugLog;
import com.privetra.core.MenuBuilder;
import com.privetra.core.PopupMenuInfo;
import com.privetra.core.PopupMenuItem;

/**
 * The app's own task under an appcompat name; kind picks the job. Kind 0 opens a hovered item's
 * submenu once the hover delay is over (posted by common.bz.Sp.showSubMenu): the next open level,
 * if any, is closed at once, then an enabled item with a submenu runs its action. Kind 1 stashes
 * one statistic event off the caller's thread (CommonUtils3.stashStatistic hands it to the worker
 * when the worker is on), writing it as stashStatistic does inline.
 */
public final class CascadingMenuPopup$3$1 implements Runnable {
    public final int kind;
    public final Context context;
    public final com.alipay.sdk.m.w.a ctx;
    public final String event;
    public final String data;
    public final Sp listener;
    public final PopupMenuInfo next;
    public final PopupMenuItem item;
    public final MenuBuilder menu;

    public CascadingMenuPopup$3$1(Context context, com.alipay.sdk.m.w.a ctx, String event, String data) {
        this.kind = 1;
        this.context = context;
        this.ctx = ctx;
        this.event = event;
        this.data = data;
        this.listener = null;
        this.next = null;
        this.item = null;
        this.menu = null;
    }

    /** listener's target must be the CascadingPopup; next is the level after menu's, or null. */
    public CascadingMenuPopup$3$1(Sp listener, PopupMenuInfo next, PopupMenuItem item, MenuBuilder menu, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.context = null;
        this.ctx = null;
        this.event = null;
        this.data = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                CascadingPopup popup = (CascadingPopup) listener.target;
                if (next != null) {
                    // Closing the deeper level to make room for the new submenu skips its animation.
                    popup.closeImmediately = true;
                    next.menu.setSelected(false);
                    popup.closeImmediately = false;
                }
                if (item.isEnabled() && item.hasSubMenu()) {
                    item.invoke();
                }
                return;
            }
            default:
                synchronized (CommonUtils3.class) {
                    try {
                        CryptoUtils.writeStash(context, ctx.I_5.II(event), data);
                    } catch (Throwable e) {
                        DebugLog.error(e);
                    }
                }
        }
    }
}
