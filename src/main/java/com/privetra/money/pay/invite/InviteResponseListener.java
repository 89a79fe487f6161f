/*
 * Handles the reply to the invite-list request made by InviteListActivity. onResult parses the
 * JSON into a result that holds a list of invite entries. On code 0 with a non-empty list, it
 * binds the activity's adapter to the recycler view and hands the list to it. Empty lists and
 * unhandled nonzero codes end in a toast, and errors show the throwable's message.
 */
package com.privetra.money.pay.invite;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.privetra.R;
import com.privetra.core.AppUtil;
import com.privetra.core.CommonUtils;
import com.privetra.core.Constants2;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.GsonHolder;
import com.privetra.core.InviteListAdapter;
import com.privetra.core.ResultCallback2;
import com.privetra.net.result.Result;

import java.util.List;

public final class InviteResponseListener implements ResultCallback2 {
	public final InviteListActivity activity;

	public InviteResponseListener(InviteListActivity theInviteListActivity) {
		this.activity = theInviteListActivity;
	}

	@Override
	public final void onError(Throwable throwable) {
		// Shows the message only, and the activity keeps whatever it already had.
		AppUtil.showToast(throwable.getMessage());
	}

	@Override
	public final void onResult(String responseString) {
		int defaultCode = InviteListActivity.defaultCode;
		int constantCode = Constants2.code;
		final Result<List<ColorsInviteClient>> result = GsonHolder.gson.fromJson(responseString, new TypeToken<Result<List<ColorsInviteClient>>>(){}.getType());
		// Gson returns null for empty input, so nothing is shown in that case.
		if (result == null) {
			return;
		}
		final int code = result.getCode();
		if (code == 0) {
			List<ColorsInviteClient> inviteList = result.getData();
			if (CommonUtils.isNullOrEmpty(inviteList)) {
				AppUtil.showToast("还没人确认接收你的邀请");
				return;
			}
			InviteListActivity inviteListActivity = this.activity;
			RecyclerView theWindow = inviteListActivity.findViewById(R.id.activity_vip_invite_list_rv);
			// The layout manager and adapter are set here on a successful load, so the list view
			// has no adapter until data arrives.
			theWindow.setLayoutManager(new LinearLayoutManager());
			theWindow.setAdapter(inviteListActivity.adapter);

			InviteListAdapter targetAdapter = inviteListActivity.adapter;
			targetAdapter.data = inviteList;
			// Notifies observers after the data is replaced, so the view redraws with the new
			// list.
			targetAdapter.observable.notifyChanged();
		} else {
			// Nonzero codes handled by isHandledCode are dropped silently; any other code is
			// shown in a toast.
			if (CurrentAppHelper.isHandledCode(code)) {
				return;
			}
			AppUtil.showToast("未知：" + code);
		}
	}
}
