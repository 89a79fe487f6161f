/*
 * Screen that lists the invitations a user made and lets them trade a set of them for membership.
 * onCreate creates the adapter and requests the list, and InviteResponseListener later fills that
 * adapter and attaches it to the view. onOptionClick collects the checked entries, requires their
 * count to equal the exchange floor, then posts their ids.
 */
package com.privetra.money.pay.invite;

import android.os.Bundle;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.R;
import com.privetra.activity.UpDownOptionActivity;
import com.privetra.common.bz.Sp;
import com.privetra.core.AppUtil;
import com.privetra.core.CommonUtils;
import com.privetra.core.HttpRequester;
import com.privetra.core.InviteListAdapter;
import com.privetra.core.ServerHolder;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.NoSubscriberEvent;

public class InviteListActivity extends UpDownOptionActivity {
	public static final int defaultCode = 0;

	/**
	 * Created in onCreate before the request goes out, because the response listener reads and
	 * fills it.
	 */
	public InviteListAdapter adapter;

	@Override
	public final void onOptionClick() {
		List<Integer> ids = new ArrayList<>();
		// If the list has not loaded, no ids are gathered and the empty-selection toast follows.
		if (!CommonUtils.isNullOrEmpty(this.adapter.data)) {
			for (ColorsInviteClient client : (List<ColorsInviteClient>) this.adapter.data) {
				if (client.check) {
					ids.add(client.id);
				}
			}
		}
		int selectCount = ids.size();
		if (selectCount < 1) {
			AppUtil.showToast("还没选要兑换的人");
			return;
		}
		ProductAndVip productAndVip = VipManager.productAndVip;
		int theInviteCount = productAndVip == null ? 0 : productAndVip.getInviteExchangeFloor();
		// Missing product data, or a floor of 0 or below, is treated as 1, so at least one
		// selection is always needed.
		theInviteCount = Math.max(1, theInviteCount);
		// The count must match exactly. With a floor of 3, selecting 2 asks for 1 more and
		// selecting 5 asks to drop 2.
		if (selectCount < theInviteCount) {
			AppUtil.showToast(String.format("人数不够，需要%d个，还要%d个", theInviteCount, theInviteCount-selectCount));
			return;
		}
		if (selectCount > theInviteCount) {
			AppUtil.showToast(String.format("%d个就足够了，别浪费。可去掉%d个", theInviteCount, selectCount - theInviteCount));
			return;
		}
		NoSubscriberEvent server = ServerHolder.server;
		InviteExchangeParam params = new InviteExchangeParam(ids);
		Sp callback = new Sp((Object) this);
		String url = server.getApiBaseUrl() + "invite/exchange";
		HttpRequester.post(this, url, 2312, params, Rectangle.callbackWithLoading(this, false, callback));
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_list);
		setTitleText("兑换会员");

		// Must be assigned before the listener can run, because onResult uses it.
		adapter = new InviteListAdapter();
		NoSubscriberEvent server = ServerHolder.server;
		InviteResponseListener listener = new InviteResponseListener(this);
		String url = server.getApiBaseUrl() + "invite/mine";
		HttpRequester.get(this, url, 2311, null, Rectangle.callbackWithLoading(this, false, listener));
	}

}
