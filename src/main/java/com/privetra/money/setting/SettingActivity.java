package com.privetra.money.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privetra.account.BaseUser;
import com.privetra.account.entity.UserEntity;
import com.privetra.core.CallbackDispatcher;
import com.privetra.core.ClickHandler;
import com.privetra.core.FeatureSwitch;
import com.privetra.core.GsonHolder;
import com.privetra.core.LoginCallback;
import com.privetra.core.MotionTracker;
import com.privetra.core.QqProviderHolder;
import com.privetra.core.SessionHolder;
import com.privetra.core.SettingClickHandler;
import com.privetra.core.SettingClickListener;
import com.privetra.core.SettingItem;
import com.privetra.core.SettingsClickListener;
import com.privetra.core.UiActionTask;
import com.privetra.core.WeChatProviderHolder;
import com.privetra.money.pay.VipManager;
import com.privetra.qinput.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The settings screen (the snow-and-stars page of BaseSettingActivity): the account bar with the
 * sign-in controls, then the rows. The account bar and the VIP badge are refreshed when the
 * account or the VIP state changes.
 */
public final class SettingActivity extends BaseSettingActivity {
    public static final int DEFAULT_MODE = 0;
    public static final int ZERO = 0;
    public static int status;

    /** The rows of the settings list, top to bottom; a row's click goes to its item by id. */
    public final ArrayList<SettingItem> items = new ArrayList<>();

    /**
     * Completes a sign-in (or an activation): the account bar shows the user, then the products
     * and VIP are fetched again and the badge follows (CallbackDispatcher's default).
     */
    public final LoginCallback signedIn = new LoginCallback(2, (Runnable) this::updateVipBadge, new CallbackDispatcher(2, this));

    public TextView loginView, vipBadge;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first commit's row actions: SettingClickListener by position (0 is the account bar,
        // 2 the VIP badge), SettingsClickListener by option (9: feedback), SettingClickHandler by
        // mode and ClickHandler 5 and 6.
        items.add(new SettingItem(SettingType.VIP, "开通会员", new SettingClickListener(this, 1)));
        items.add(new SettingItem(SettingType.ACTIVATION, "激活码", new ClickHandler(6, this, new UiActionTask(2, this, (Runnable) signedIn::onLoggedIn))));
        items.add(new SettingItem(SettingType.RECORD_AUDIO, "录屏声音", new SettingClickListener(this, 3)));
        items.add(new SettingItem(SettingType.SHAKE_OFF, "关闭摇一摇", new SettingClickHandler(this, this, 0)));
        items.add(new SettingItem(SettingType.OTHER_APPS, "其他作品", new SettingClickListener(this, 4)));
        items.add(new SettingItem(SettingType.PROFILE, "个人主页", new SettingClickListener(this, 5)));
        items.add(new SettingItem(SettingType.COPYRIGHT, "版权声明", new SettingsClickListener(this, 0)));
        items.add(new SettingItem(SettingType.USER_AGREEMENT, "用户协议", new SettingsClickListener(this, 1)));
        items.add(new SettingItem(SettingType.PRIVACY, "隐私政策", new SettingsClickListener(this, 2)));
        items.add(new SettingItem(SettingType.CONTACT, "联系我们", new SettingsClickListener(this, 3)));
        items.add(new SettingItem(SettingType.QQ_GROUP, "加入QQ群", new ClickHandler(5, this, null)));
        items.add(new SettingItem(SettingType.INFO_COLLECT, "个人信息收集清单", new SettingsClickListener(this, 4)));
        items.add(new SettingItem(SettingType.INFO_SHARE, "第三方信息共享清单", new SettingsClickListener(this, 5)));
        items.add(new SettingItem(SettingType.FORUM, "篆刻吧", new SettingsClickListener(this, 6)));
        items.add(new SettingItem(SettingType.FONT_ORIGIN, "软件繁体字由来", new SettingsClickListener(this, 7)));
        items.add(new SettingItem(SettingType.APP_SETTINGS, "应用设置", new SettingsClickListener(this, 8)));
        items.add(new SettingItem(SettingType.FEEDBACK, "意见反馈", new SettingsClickListener(this, 9)));
        // SettingClickHandler's other mode: the sign-out confirm, when a user is signed in.
        items.add(new SettingItem(SettingType.SIGN_OUT, "退出登录", new SettingClickHandler(this, this, 1)));
        SettingItemClickListener rowClick = new SettingItemClickListener(this, items, this, this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The account bar: a tap on it is a tap on the sign-in text, which signs in through the
        // session's account; the buttons below it sign in through WeChat or QQ.
        LinearLayout account = new LinearLayout(this);
        account.setId(R.id.account_bar);
        account.setOnClickListener(new SettingClickListener(this, 0));
        loginView = row(account, R.id.tv_login, this::signIn, pad);
        vipBadge = row(account, R.id.tv_vip, new SettingClickListener(this, 2), pad);
        list.addView(account);
        LinearLayout buttons = new LinearLayout(this);
        row(buttons, R.id.wx_login, this::signIn, pad).setText("微信登录");
        row(buttons, R.id.qq_login, this::signIn, pad).setText("QQ登录");
        list.addView(buttons);
        for (SettingItem item : items) {
            String name = "row_" + GsonHolder.nameOf(SettingType.class, item.id).toLowerCase(Locale.ROOT);
            TextView row = row(list, getResources().getIdentifier(name, "id", getPackageName()), rowClick, pad);
            row.setText(item.title);
            row.setTag(2131296591, item.id);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        // Below the close and star buttons, over the snow scene.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = pad * 6;
        addContentView(scroll, params);
        // The physics item pushes the pile, and so does a shake while shaking is on.
        findViewById(R.id.physics_push).setOnClickListener(v -> onPhysicsItemClicked(this));
        MotionTracker.getInstance().callbacks.add(() -> {
            if (FeatureSwitch.enabled) {
                eventBus.applyRandomForce();
            }
        });
        updateVipBadge();
        // Opened to sign in (the pay hint's "去登录"): the sign-in starts as a tap on the bar would.
        if (getIntent().getBooleanExtra("key_auto_login", false)) {
            account.performClick();
        }
    }

    private TextView row(LinearLayout parent, int id, View.OnClickListener click, int pad) {
        TextView row = new TextView(this);
        row.setId(id);
        row.setTextColor(0xFFFFFFFF);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setOnClickListener(click);
        parent.addView(row);
        return row;
    }

    /** The sign-in controls: the WeChat and QQ buttons switch the session's account first. */
    public void signIn(View view) {
        if (view.getId() == R.id.wx_login) {
            SessionHolder.SESSION.target = WeChatProviderHolder.provider;
        } else if (view.getId() == R.id.qq_login) {
            SessionHolder.SESSION.target = QqProviderHolder.provider;
        }
        ((BaseUser) SessionHolder.SESSION.target).startLogin(this, signedIn);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVipBadge();
    }

    public void updateVipBadge() {
        UserEntity user = SessionHolder.SESSION.isLoggedIn() ? SessionHolder.SESSION.getUser() : null;
        loginView.setText(user == null ? "登录" : "已登录 " + user.inviteCode + (user.nickName == null ? "" : " " + user.nickName));
        vipBadge.setText(VipManager.hasVipAccess() ? "会员" : "开通会员");
    }
}
