/*
 * Acts as a session that forwards account queries to whatever object is held in target. Each
 * constructor fills target differently: a given object, the app's shared preferences, or, through
 * detectLoginChannel, a login provider chosen by login state and installed apps. isLoggedIn,
 * getUser and getInviteCode cast target to BaseUser, while onApplyWindowInsets casts it to
 * CoordinatorLayout, so each caller depends on which constructor built the instance. getInstance
 * builds one shared instance from a Context.
 */
package com.privetra.core;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.privetra.account.AccountStore;
import com.privetra.account.BaseUser;
import com.privetra.account.entity.UserEntity;

import java.util.Objects;
import java.util.WeakHashMap;

public final class AppSessionManager extends AccountStore implements InsetsListener {

    public static AppSessionManager instance;

    /**
     * Double-checked creation inside a method that is itself synchronized, so the first caller's
     * Context decides the instance and Contexts passed later are ignored.
     */
    public static synchronized AppSessionManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (AppSessionManager.class) {
                if (instance == null) {
                    instance = new AppSessionManager(context);
                }
            }
        }
        return instance;
    }

    public Object target;

    public AppSessionManager(Object context) {
        this.target = context;
    }

    public AppSessionManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.target = context.getSharedPreferences("example_net", 0);
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout layout = (CoordinatorLayout) target;
        // Skips all work when equal insets arrive again, so a repeated dispatch triggers no new
        // layout pass.
        if(!Objects.equals(layout.lastInsets, insets)) {
            layout.lastInsets = insets;
            WindowInsets inset = (WindowInsets) insets.insets;
            // The status bar background is drawn only when there is a top system window inset, so
            // a top inset of 0 turns it off.
            boolean drawStatusBar = inset.getSystemWindowInsetTop() > 0;

            layout.drawStatusBarBackground = drawStatusBar;
            // Drawing is skipped only when there is neither a status bar background nor a view
            // background to paint.
            layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
            if(!inset.isConsumed()) {
                int i = 0;

                for(int childCount = layout.getChildCount(); i < childCount; ++i) {
                    View childAt = layout.getChildAt(i);
                    WeakHashMap map = ViewSupport.viewMap;
                    if(childAt.getFitsSystemWindows() && ((ChildLayoutParams)childAt.getLayoutParams()).behavior != null && inset.isConsumed()) {
                        break;
                    }
                }
            }

            layout.requestLayout();
        }

        return insets;
    }

    /**
     * Returns an empty string, not null, when the account has no user; otherwise it returns the
     * entity's inviteCode as stored.
     */
    public String getInviteCode() {
        BaseUser baseUser = (BaseUser) target;
        UserEntity user = baseUser.getUser();
        if (user == null) {
            return "";
        }
        return user.inviteCode;
    }

    public AppSessionManager(int flag) {
        // 初始化检测当前安装的登录相关应用
        detectLoginChannel();
    }

    /**
     * Picks target in priority order. An account already logged in wins, checked as user manager,
     * then WeChat, then QQ, then the default provider. With none logged in, isSystemZhuoyiStore
     * forces the default provider, then an installed WeChat wins, then an installed QQ, and WeChat
     * is the fallback.
     */
    public void detectLoginChannel() {
        Context context = AppUtils.getAppContext();
        WeChatProvider weChatProvider = WeChatProviderHolder.provider;
        int qqLoginType = QqLoginProvider.loginType;
        QqLoginProvider qqProvider = QqProviderHolder.provider;
        UserManager userManager = UserManagerHolder.manager;
        DefaultProvider ZeroProvider = ProviderHolder.provider;

        // Either QQ package name counts as QQ being installed, and the loop stops at the first one
        // found.
        String[] qqPackages = {"com.tencent.mobileqq", "com.tencent.qqlite"};
        boolean qqInstalled = false;
        for (String pkg : qqPackages) {
            if (CommonUtils.isPackageInstalled(context, pkg)) {
                qqInstalled = true;
                break;
            }
        }
        boolean wechatInstalled = CommonUtils.isPackageInstalled(context, "com.tencent.mm");

        if (userManager.isLoggedIn()) {
            target = userManager;
        } else if (weChatProvider.isLoggedIn()) {
            target = weChatProvider;
        } else if (qqProvider.isLoggedIn()) {
            target = qqProvider;
        } else if (ZeroProvider.isLoggedIn()) {
            target = ZeroProvider;
        } else if (CommonUtils.isSystemZhuoyiStore(context)) {
            // 都没有登录
            target = ZeroProvider;
        } else if (wechatInstalled) {
            target = weChatProvider;
        } else if (qqInstalled) {
            target = qqProvider;
        } else {
            // default
            target = weChatProvider;
        }
    }

    public boolean isLoggedIn() {
        BaseUser baseUser = (BaseUser) target;
        return baseUser.isLoggedIn();
    }

    /** The user of the account that target is now, so the session reads as that account. */
    @Override
    public UserEntity getUser() {
        return ((BaseUser) target).getUser();
    }



}
