/*
 * Represents a coupon or invite reward that can travel as a Java Serializable or as an Android
 * Parcelable. The Parcel constructor and writeToParcel handle the same eight fields in the same
 * order, and they must stay in step when fields are added. The type field sets the kind of coupon
 * that isInvite, isAutoLoad and isUserAsk test for.
 */
package com.privetra.money.pay.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.privetra.core.ParcelCreator;

import java.io.Serializable;

@Keep
public class CouponC implements Serializable, Parcelable {
	private static final long serialVersionUID = 2L;
	public int type; //1好友邀请码 3自动领取
	/**
	 * The amount that ColorsProducts.useCouponToProducts adds to the matching product's discount.
	 */
	public int money;
	public int productType;
	/**
	 * Compared with ColorsProduct.getType to choose which product gets the discount.
	 */
	public int month;
	public long expires;
	public String content; //文案
	public int status;
	private String couponCodeOrInviteCode;

	public static final Creator<CouponC> CREATOR = new ParcelCreator(3);

	public CouponC(Parcel in) {
		// A null parcel leaves every field at its default: zeros and null strings.
		if (in == null) {
			return;
		}
		this.type = in.readInt();
		this.money = in.readInt();
		this.productType = in.readInt();
		this.month = in.readInt();
		// The read order mirrors writeToParcel exactly, so moving a field on either side shifts
		// every later field.
		this.expires = in.readLong();
		this.content = in.readString();
		this.status = in.readInt();
		this.couponCodeOrInviteCode  = in.readString();
	}

	@Override
	public String toString() {
		return "CouponC{" +
				"type=" + type +
				", money=" + money +
				", productType=" + productType +
				", month=" + month +
				", expires=" + expires +
				", content='" + content + '\'' +
				", status=" + status +
				", couponCodeOrInviteCode='" + couponCodeOrInviteCode + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeInt(this.money);
		dest.writeInt(this.productType);
		dest.writeInt(this.month);
		dest.writeLong(this.expires);
		dest.writeString(this.content);
		dest.writeInt(this.status);
		dest.writeString(this.couponCodeOrInviteCode);
	}

	public String getCouponCodeOrInviteCode() {
		return couponCodeOrInviteCode;
	}

	public boolean isAutoLoad() {
		return this.type == 3;
	}

	public boolean isInvite() {
		return 1 == this.type;
	}

	/**
	 * Type 4 is a third kind, alongside the 1 and 3 noted on the type field.
	 */
	public boolean isUserAsk() {
		return this.type == 4;
	}

	/**
	 * Returns this so the call can be chained.
	 */
	public CouponC setCouponCodeOrInviteCode(String couponCodeOrInviteCode) {
		this.couponCodeOrInviteCode = couponCodeOrInviteCode;
		return this;
	}
}
