package com.privetra.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privetra.account.BaseUser;
import com.privetra.account.Sp;
import com.privetra.account.entity.UserEntity;

/**
 * The app's own account: its user is kept as JSON under key in the account preferences
 * ("fui_private"). Signing in is by activation code (ActivationAction), so startLogin only asks
 * for it; isAvailable signs out, as the other platforms do.
 */
public class UserManager extends BaseUser {
    public static final UserManager INSTANCE = new UserManager("fui_private");
    public final String tag;
    public UserEntity user;

    public UserManager(String key) {
        this.tag = key;
        onUserLoaded();
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) Sp.getInstance(AppUtils.getAppContext()).data;
    }

    @Override
    public final void onUserLoaded() {
        String saved = prefs().getString(tag, "");
        user = TextUtils.isEmpty(saved) ? null : GsonHolder.GSON.fromJson(saved, UserEntity.class);
    }

    @Override
    public void startLogin(Context context, LoginCallback loginCallback) {
        AppUtil.showDefaultToast(context, context.getString(2131624036));
    }

    @Override
    public final boolean isAvailable(Context context) {
        user = null;
        prefs().edit().remove(tag).apply();
        AppUtils.logout();
        return true;
    }

    @Override
    public final UserEntity getUser() {
        return user;
    }

    @Override
    public final void saveUser(UserEntity entity) {
        prefs().edit().putString(tag, GsonHolder.GSON.toJson(entity)).apply();
    }

    @Override
    public final boolean isLoggedIn() {
        return user != null && user.valid();
    }

    /** The signed-in user's id, or "" when nobody is signed in. */
    public final String getUid() {
        return user == null || user.sourceID == null ? "" : user.sourceID;
    }
}
