/*
 * Request body that wraps a list of coupon strings and keeps the caller's list reference as given.
 */
package com.privetra.money.pay.entity.coupon;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CouponUnlockParam implements Serializable {
	private static final long serialVersionUID = 2L;

	public List<String> coupons;

	public CouponUnlockParam(List<String> coupons) {
		this.coupons = coupons;
	}

	@Override
	public String toString() {
		return "CouponUnlockParam{" +
				"coupons=" + coupons +
				'}';
	}
}
