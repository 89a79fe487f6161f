/*
 * Shows an upgrade dialog for the Version in the new_version extra, and finishes at once when that
 * extra is missing. onCreate builds the dialog from the upgrade layout with the feature list and
 * its callbacks, and keeps its ProgressDialogHelper. onActivityResult handles request 6457: it
 * installs upgrade.apk through ApkUpdater when installs are allowed, and re-enables the confirm
 * button otherwise.
 */
package com.privetra.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.privetra.core.ApkUpdater;
import com.privetra.core.AppUtil;
import com.privetra.core.Base64Decoder;
import com.privetra.core.CallbackDispatcher;
import com.privetra.core.DialogBuilder;
import com.privetra.core.FeatureAdapter;
import com.privetra.core.LoginCallback;
import com.privetra.core.ProgressDialogHelper;

public class BottomDialogActivity extends Activity {

	public final ApkUpdater installer;
	public static final int DEFAULT_RESULT = 0;
	/**
	 * Set only in onCreate when a version arrived; onActivityResult dereferences it without a null
	 * check.
	 */
	public ProgressDialogHelper dialog;

	public BottomDialogActivity() {
		this.installer = new ApkUpdater();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean result = false;
		// Retry the install if the app may now install packages
		if (requestCode == 6457) {
			// From API 26 the app must be allowed to request package installs; older versions skip
			// this check.
			if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
				AppUtil.showToast("\u6ca1\u6253\u5f00\u5b89\u88c5\u8f6f\u4ef6\u6743\u9650");
			} else {
				result = ApkUpdater.installApk(this, "upgrade.apk");
			}
		}
		if (!result) {
			dialog.enableConfirmButton();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Version version = (Version) getIntent().getSerializableExtra("new_version");
		if (version == null) {
			finish();
		} else {

			View view = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.popup_commom_upgrade_layout, null);
			((ListView) view.findViewById(R.id.upgrade_list_view)).setAdapter(new FeatureAdapter(this, this, version.features));

			DialogBuilder builder = new DialogBuilder(this);
			builder.title = version.name + " " + getString(R.string.new_version_title);
			builder.contentView = view;
			builder.positiveText = getString(R.string.upgrade_now);
			builder.negativeText = getString(R.string.cancel);
			builder.confirmListener = new LoginCallback(14, this, version);
			builder.positiveCallback = new CallbackDispatcher(12, version);
			builder.negativeCallback = new CallbackDispatcher(13, this);
			// A version with state 1 starts with the confirm button disabled; any other state
			// enables it.
			builder.enableConfirm = !(version.state == 1);

			ProgressDialogHelper dialog = new ProgressDialogHelper(builder);
			Dialog realDialog = builder.dialog;
			if (realDialog != null) {
				Base64Decoder.setDialogTag(realDialog, "Upgrade");
			}
			this.dialog = dialog;
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
