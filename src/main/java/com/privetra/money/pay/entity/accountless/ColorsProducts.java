/*
 * Holds the product list and a feature map, and folds coupon amounts into the products' discounts.
 */
package com.privetra.money.pay.entity.accountless;

import androidx.annotation.Keep;

import com.privetra.money.pay.entity.coupon.CouponC;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class ColorsProducts implements Serializable {
	private static final long serialVersionUID = 4L;

	Map<Integer, Integer> feature;
	List<ColorsProduct> colorsProducts;

	public List<ColorsProduct> getColorsProducts() {
		return colorsProducts;
	}

	public Map<Integer, Integer> getFeature() {
		return feature;
	}

	/**
	 * Each non-null coupon adds its money to the discount of the first product whose type equals
	 * the coupon's month, and a coupon with no match is ignored. Discounts stack, so two coupons
	 * of money 5 for type 12 raise that product's discount by 10, as does calling this twice with
	 * one of them.
	 */
	public void useCouponToProducts(List<CouponC> alive) {
		if (alive == null) {
			return;
		}
		if (this.colorsProducts == null) {
			return;
		}
		for (CouponC couponC : alive) {
			if (couponC == null) {
				continue;
			}
			//叠加
			for (ColorsProduct colorsProduct : this.colorsProducts) {
				if (colorsProduct.getType() == couponC.month) {
					colorsProduct.setDiscount(colorsProduct.getDiscount() + couponC.money);
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		return "{p=" + colorsProducts +
				", f=" + feature +
				'}';
	}
}
