/*
 * One entry in the invite list, giving display text for the invited user with fallbacks when there
 * is no invitee.
 */
package com.privetra.money.pay.invite;

import androidx.annotation.Keep;

import com.privetra.account.entity.UserEntity;

import java.io.Serializable;

@Keep
public class ColorsInviteClient implements Serializable {

	public String createTime;
	/**
	 * Selection flag that InviteListActivity.onOptionClick reads to pick the ids to exchange.
	 */
	public boolean check;
	public int id;
	public UserEntity invitee;
	public int state;

	public String avatar() {
		return this.invitee == null ? "noimahehaha" : this.invitee.avatar;
	}

	public String name() {
		return this.invitee == null ? "无名氏" : this.invitee.nickName;
	}

	public String state() {
		if (this.invitee == null) {
			return "无状态";
		}
		// States 1 and 2 map to the two labels and any other value gets the last fallback. A
		// missing invitee overrides the state entirely.
		return 1 == this.state ? "可兑换" : 2 == this.state ? "已兑换" : "额..";
	}
}
