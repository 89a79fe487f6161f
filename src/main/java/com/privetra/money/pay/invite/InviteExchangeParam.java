/*
 * Request body for an invite exchange, holding the chosen invite ids as InviteListActivity builds
 * them.
 */
package com.privetra.money.pay.invite;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InviteExchangeParam {
	public final List<Integer> ids;

	public InviteExchangeParam(List<Integer> ids) {
		this.ids = ids;
	}
}
