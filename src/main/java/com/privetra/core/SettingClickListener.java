/*
 * Handles clicks on settings rows, branching on the position given at construction. Position 0
 * forwards a click to another view, and 1 and 2 open the payment screen for logged-in users or
 * otherwise show a toast. Position 3 flips the stored audio-recording preference, 4 shows an
 * informational dialog with two buttons, and any other value opens a profile link in the browser.
 */
package com.privetra.core;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.privetra.money.pay.PayActivity;
import com.privetra.money.setting.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
	public final int position;
	public final SettingActivity activity;
	
	public SettingClickListener(SettingActivity settingActivity, int argPosition) {
		position = argPosition;
		activity = settingActivity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (position) {
			case 0:
				((TextView) activity.findViewById(2131296456)).performClick();
				break;
			case 1:
				if (!SessionHolder.SESSION.isLoggedIn()) {
					AppUtil.showResourceToast(2131624036);
				} else {
					PayActivity.start(activity);
				}
				break;
			case 2:
				if (!SessionHolder.SESSION.isLoggedIn()) {
					AppUtil.showResourceToast(2131624036);
				} else {
					PayActivity.start(activity);
				}
				break;
			case 3: {
				// toggles recording with audio
				boolean withAudio = ((SharedPreferences) com.privetra.qinput.Sp.getInstance(activity).value).getBoolean("with_audio", true);
				SharedPreferences.Editor editor = ((SharedPreferences) com.privetra.qinput.Sp.getInstance(activity).value).edit();
				boolean enabled = !withAudio;
				editor.putBoolean("with_audio", enabled).apply();
				AppUtil.showResourceToast(enabled ? 2131623985 : 2131623984);
				break;
			}
			case 4: {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("\u53ef\u7528\u8fd9\u4e9b\u989c\u8272\u73a9 '\u6d82\u8272'\uff0c\u8fd8\u5728\u5f00\u53d1\u7a7f\u642d\u3001\u6f2b\u753b\u914d\u8272\u3001\u6c49\u670d\u6e38\u620f\uff0c\u656c\u8bf7\u671f\u5f85");
				builder.setNegativeButton("\u4e0b\u8f7d", new DialogClickListener(activity, 2));
				builder.setPositiveButton(2131624154, new DialogClickListener(activity, 3));
				AlertDialog dialog = builder.create();
				Base64Decoder.showDialog(dialog, "OthersFeature");
				// getButton returns null until the dialog has been shown, hence the null checks;
				// -1 is the positive button and -2 the negative one.
				TextView positiveButton = dialog.getButton(-1);
				if (positiveButton != null) {
					positiveButton.setTextColor(-16777216);
				}
				TextView negativeButton = dialog.getButton(-2);
				if (negativeButton != null) {
					negativeButton.setTextColor(-16777216);
				}
				break;
			}
			default:
				BrowserHelper.openLink(activity, "http://link.example/profile");
				break;
		}
	}
}
