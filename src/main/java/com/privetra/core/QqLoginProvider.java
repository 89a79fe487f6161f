/*
 * Login platform built on the Tencent SDK. The constructor restores a saved user from shared
 * preferences and applies its token, expiry and open id to the SDK instance. startLogin checks the
 * SDK instance and the installed app, then starts login from the current activity unless a session
 * is already valid. isAvailable logs out and wipes the stored user. isLoggedIn requires both a
 * valid SDK session and a valid user.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privetra.account.LoginPlatform;
import com.privetra.account.Sp;
import com.privetra.account.entity.UserEntity;
import com.privetra.money.BaseApplication;
import com.privetra.qinput.QInputApplication;
import com.tencent.tauth.Tencent;

import java.lang.ref.Reference;

public final class QqLoginProvider extends LoginPlatform {
	public static final int loginType = 0;
	public Tencent tencent;
	public UserEntity user;
	
	public QqLoginProvider() {
		onUserLoaded();
	}
	
	@Override
	public final void onUserLoaded() {
		String savedUser = ((SharedPreferences) Sp.getInstance(AppUtils.getAppContext()).data).getString("qq_private", "");
		// Any failure here, including unparsable saved JSON, is swallowed and can leave tencent or
		// user null; startLogin and isLoggedIn check for null.
		try {
			this.tencent = Tencent.createInstance(AnimationTask.decode("J4QblwEF5vMTh8iFmC+PJA=="), AppUtils.getAppContext());
			// Nothing is restored when no user was saved, so user stays null.
			if (!TextUtils.isEmpty(savedUser)) {
				user = GsonHolder.GSON.fromJson(savedUser, UserEntity.class);
				this.tencent.setAccessToken(this.user.token, this.user.expires);
				this.tencent.setOpenId(this.user.sourceID);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public final void startLogin(final Context context, final LoginResultCallback result) {
		if (tencent == null) {
			return;
		}
		
		if (!tencent.isQQInstalled(context)) {
			AppUtil.showDefaultToast(context, context.getString(2131624041));
			return;
		}
		
		Tencent argTencent = tencent;
		final QqLoginCallback loginCallback = new QqLoginCallback(this, result, context);
		
		// When a valid session already exists, only a toast is shown and no login starts.
		if (!isLoggedIn()) {
			String argS = "all";
			final Tencent argT = argTencent;
			// The activity passed to login comes from the application's reference, or is null when
			// that reference is absent.
			Reference activityRef = ((BaseApplication) (QInputApplication) CryptoUtils.sessionManager.target).currentActivity;
			argT.login(activityRef == null ? null : (Activity) activityRef.get(), argS,
					new QqAuthListener(this, context, argT, loginCallback));
		} else {
			AppUtil.showDefaultToast(context, context.getString(2131623990));
		}
	}
	
	@Override
	public final boolean isAvailable(Context argC) {
		// clear
		if (user != null) {
			user.clear();
		}
		user = null;
		// SDK resources are released and the session is logged out before the saved record and the
		// app-wide state are cleared.
		if (tencent != null) {
			tencent.releaseResource();
			tencent.logout(argC);
		}
		// Clearing the saved value stops the next construction from restoring this user; the
		// method then returns true in every case.
		Sp.setQqPrivate(AppUtils.getAppContext(), null);
		AppUtils.logout();
		
		return true;
	}
	
	@Override
	public final UserEntity getUser() {
		return user;
	}
	
	@Override
	public final void saveUser(UserEntity entity) {
		// This only persists the entity; the in-memory user field is left unchanged.
		Sp.setQqPrivate(AppUtils.getAppContext(), GsonHolder.GSON.toJson(entity));
	}
	
	@Override
	public final boolean isLoggedIn() {
		return null != tencent && tencent.isSessionValid() && null != user && user.valid();
	}
}
