/*
 * In mode 0, a click turns FeatureSwitch off and shows a 5000-duration animated toast on activity,
 * with text formatted from a settings string resource and SharedValues.current. Every other mode
 * acts only while UserSession.INSTANCE is active, and then passes a SettingAction with code 3 to
 * CommonUtils3.checkAndRun.
 */
package com.privetra.core;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.money.setting.SettingAction;
import com.privetra.money.setting.SettingActivity;

// Click actions of the settings screen; mode selects which one runs.
public final class SettingClickHandler implements View.OnClickListener {
   public final SettingActivity settings;
   public final AppCompatActivity activity;
   public final int mode;

   public SettingClickHandler(SettingActivity settings, AppCompatActivity activity, int mode) {
      this.mode = mode;
      this.settings = settings;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0: {
         int settingMode = SettingActivity.DEFAULT_MODE;
         FeatureSwitch.setEnabled(false);
         AppUtil.showAnimatedToast(this.activity, 5000, String.format(this.settings.getString(2131624006), ValueFormatter.toText(SharedValues.current)));
         return;
      }
      default: {
         int settingMode = SettingActivity.DEFAULT_MODE;
         if(UserSession.INSTANCE.isActive()) {
            // When the session is inactive the click does nothing.
            CommonUtils3.checkAndRun(this.activity, false, new SettingAction(this.settings, 3));
         }
         return;
      }
      }
   }
}
