/*
 * Carries the inviter string for an accept request, and toString returns that string alone without
 * a label.
 */
package com.privetra.money.pay.invite;

import androidx.annotation.Keep;

@Keep
public class InviteAcceptParam {
	private final String inviter;

	public InviteAcceptParam(String inviter) {
		this.inviter = inviter;
	}

	@Override
	public String toString() {
		return inviter;
	}
}
