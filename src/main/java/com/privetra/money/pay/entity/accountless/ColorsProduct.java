/*
 * Describes one purchasable product by type and price, with a discount that builds up, optional
 * per-channel discounts, an optional renewal fee and a tag list for membership checks.
 * ColorsProducts adds coupon amounts to the discount, and getShowPrice turns price minus discount
 * into the price to display.
 */
package com.privetra.money.pay.entity.accountless;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ColorsProduct implements Serializable {
	private static final long serialVersionUID = 6L;

	private int type;
	private int price;

	/**
	 * Starts at 0 and changes only through setDiscount.
	 */
	private int discount;
	private Integer disWx;
	private Integer disAli;
	private Integer renewalFee;

	private List<Long> tags;

	public ColorsProduct(int type, int price) {
		this.type = type;
		this.price = price;
	}

	public boolean containTag(long tag) {
		// Null tags match nothing, and the long argument is boxed to Long so that contains
		// compares by value.
		return this.tags != null && this.tags.contains(tag);
	}

	public Integer getDisAli() {
		return disAli;
	}

	public Integer getDisWx() {
		return disWx;
	}

	public int getDiscount() {
		return discount;
	}

	public int getPrice() {
		return price;
	}

	public Integer getRenewalFee() {
		return renewalFee;
	}

	public int getShowPrice() {
		// The result is floored at 1, so a discount equal to or above the price never gives zero
		// or a negative number. Price 30 with discount 50 shows 1, and price 30 with discount 5
		// shows 25.
		return Math.max(1, this.price - this.discount);
	}

	public List<Long> getTags() {
		return tags;
	}

	public int getType() {
		return type;
	}

	public void setDisAli(Integer disAli) {
		this.disAli = disAli;
	}

	public void setDisWx(Integer disWx) {
		this.disWx = disWx;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRenewalFee(Integer renewalFee) {
		this.renewalFee = renewalFee;
	}

	public void setTags(List<Long> tags) {
		this.tags = tags;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "ColorsProduct{" +
				"type=" + type +
				", price=" + price +
				", discount=" + discount +
				", disWx=" + disWx +
				", disAli=" + disAli +
				", renewalFee=" + renewalFee +
				", tags=" + tags +
				'}';
	}
}
