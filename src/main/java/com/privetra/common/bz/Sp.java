/*
 * Single class that acts on whatever object its constructor stored in target, with each method
 * casting target to the type it needs. Examples are an InviteListActivity for handleResult, a
 * CascadingPopup for the submenu methods, a DelegateOwner for dismiss and a Set for unregister. A
 * call on an instance holding a different type fails with ClassCastException. The context
 * constructor wraps the "nova_common" shared preferences, and getInstance keeps one such instance
 * for the process. The no-argument constructor starts an empty insertion-ordered set.
 */
package com.privetra.common.bz;

import android.content.Context;
import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.view.menu.CascadingMenuPopup$3$1;

import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.pay.invite.InviteListActivity;
import com.privetra.net.result.Result;
import com.privetra.core.AppUtil;
import com.privetra.core.PayConfig;
import com.privetra.core.DelegateOwner;
import com.privetra.core.PopupMenuInfo;
import com.privetra.core.MenuBuilder;
import com.privetra.core.CascadingPopup;
import com.privetra.core.MenuHoverListener;
import com.privetra.core.StringResultCallback;
import com.privetra.core.PopupMenuItem;
import com.privetra.core.RegisteredListener;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Sp implements MenuHoverListener, StringResultCallback {
    public static Sp instance;

    /**
     * Creates the shared instance on the first call from the first context given. Later calls
     * return it and ignore their context argument.
     */
    public static synchronized Sp getInstance(Context context) {
        if (instance == null) {
            synchronized (Sp.class) {
                if (instance == null) {
                    instance = new Sp(context);
                }
            }
        }
        return instance;
    }

    // Holds an activity, a popup, shared preferences or a listener set, depending on the constructor used
    public final Object target;

    /**
     * Accepts any object; callers must then use only the methods whose cast matches its type.
     */
    public Sp(Object target) {
        this.target = target;
    }

    @Override
    public final void handleResult(String body) {
        int defaultCode = InviteListActivity.defaultCode;
        int constant = PayConfig.flag;

        // The server body is parsed into a Result whose code selects the branch below.
        Result result = VipManager.parseFetchedProducts(body);

        int code = result.getCode();
        // On success the message is shown as a toast. The activity then returns its own intent
        // with result code -1 (Activity.RESULT_OK) and finishes.
        if (code == 0) {
            AppUtil.showToast(result.getMsg());
            ((InviteListActivity) target).setResult(-1, ((InviteListActivity) target).getIntent());
            ((InviteListActivity) target).finish();
        } else if (code == 2001) {
            // Codes 2001, 2000 and 1260 each show a fixed message; any other nonzero code shows
            // nothing.
            AppUtil.showToast("服务器尴尬了");
        } else if (code == 2000) {
            AppUtil.showToast("服务器出意外了");
        } else if (code == 1260) {
            AppUtil.showToast("选择的个数不足");
        }
    }

    @Override
    public final void showSubMenu(MenuBuilder menu, PopupMenuItem itemView) {
        CascadingPopup popupHolder = ((CascadingPopup) target);
        // A null token clears every pending callback, so only the most recent hover can open a
        // submenu.
        popupHolder.handler.removeCallbacksAndMessages(null);
        int count = popupHolder.items.size();
        int menuIndex = -1;
        // Finds the hovered menu's position among the open popups by identity; if it is not there,
        // nothing is scheduled.
        for (int index = 0; index < count; index++) {
            PopupMenuInfo cPopupHelper = popupHolder.items.get(index);
            if (menu == cPopupHelper.menu) {
                menuIndex = index;
                break;
            }
        }
        if (menuIndex == -1) {
            return;
        }

        PopupMenuInfo findMenuAtIndex = null;

        // The popup after the hovered one, or null when the hovered menu is the last open popup.
        int nextIndex = menuIndex + 1;
        if (nextIndex < popupHolder.items.size()) {
            findMenuAtIndex = popupHolder.items.get(nextIndex);
        }
        //延迟200毫秒 弹出子菜单
        CascadingMenuPopup$3$1 subMenuClickRunnable = new CascadingMenuPopup$3$1(this, findMenuAtIndex, itemView, menu, 0);
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        // Posted with the menu as its token 200 ms from now, so cancelPending for that menu can
        // withdraw it before it runs.
        popupHolder.handler.postAtTime(subMenuClickRunnable, menu, uptimeMillis);
    }

    @Override
    public final void cancelPending(MenuBuilder menu, MenuItem delayedItem) {
        CascadingPopup popupHolder = ((CascadingPopup) target);
        // Removes only the callbacks posted with this menu as token, which leaves other menus'
        // pending submenus intact.
        popupHolder.handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onError(Throwable result) {
        ProductAndVip productAndVip = VipManager.productAndVip;
        int defaultCode = PayConfig.flag;
    }

    public final void dismiss() {
        ((DelegateOwner) target).delegate.dismiss();
    }

    /**
     * Synchronized on this instance; removing a listener that is not in the set does nothing.
     */
    public final synchronized void unregister(RegisteredListener callback) {
        ((Set) target).remove(callback);
    }

    public Sp(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        target = context.getSharedPreferences("nova_common", 0);
    }

    public Sp() {
        target = new LinkedHashSet();
    }
}
