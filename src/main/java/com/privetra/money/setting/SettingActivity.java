package com.privetra.money.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privetra.core.SettingClickHandler;
import com.privetra.core.SettingClickListener;
import com.privetra.core.SettingItem;
import com.privetra.core.SettingsClickListener;
import com.privetra.money.pay.VipManager;

import java.util.ArrayList;

/**
 * The settings screen (the snow-and-stars page of BaseSettingActivity). Its title shows the VIP
 * state and is refreshed when that changes.
 */
public final class SettingActivity extends BaseSettingActivity {
    public static final int DEFAULT_MODE = 0;
    public static final int ZERO = 0;
    public static int status;

    /** The rows of the settings list, top to bottom; a row's click goes to its item by id. */
    public final ArrayList<SettingItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first commit's row actions: SettingClickListener by position (2 repeats 1, and 0
        // clicks a view this screen lacks) and SettingsClickListener by option (9: feedback).
        items.add(new SettingItem(SettingType.VIP, "开通会员", new SettingClickListener(this, 1)));
        items.add(new SettingItem(SettingType.RECORD_AUDIO, "录屏声音", new SettingClickListener(this, 3)));
        items.add(new SettingItem(SettingType.OTHER_APPS, "其他作品", new SettingClickListener(this, 4)));
        items.add(new SettingItem(SettingType.PROFILE, "个人主页", new SettingClickListener(this, 5)));
        items.add(new SettingItem(SettingType.PHYSICS, "摇一摇", v -> onPhysicsItemClicked(this)));
        items.add(new SettingItem(SettingType.COPYRIGHT, "版权声明", new SettingsClickListener(this, 0)));
        items.add(new SettingItem(SettingType.USER_AGREEMENT, "用户协议", new SettingsClickListener(this, 1)));
        items.add(new SettingItem(SettingType.PRIVACY, "隐私政策", new SettingsClickListener(this, 2)));
        items.add(new SettingItem(SettingType.CONTACT, "联系我们", new SettingsClickListener(this, 3)));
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
        for (SettingItem item : items) {
            TextView row = new TextView(this);
            row.setText(item.title);
            row.setTextColor(0xFFFFFFFF);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setTag(2131296591, item.id);
            row.setOnClickListener(rowClick);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        // Below the close and star buttons, over the snow scene.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = pad * 6;
        addContentView(scroll, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVipBadge();
    }

    public void updateVipBadge() {
        setTitle(VipManager.hasVipAccess() ? "设置 (VIP)" : "设置");
    }
}
