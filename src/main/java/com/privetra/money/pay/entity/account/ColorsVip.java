/*
 * Holds one membership record and answers whether it is still active and whether any uses remain;
 * only the remaining count can be changed from outside.
 */
package com.privetra.money.pay.entity.account;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ColorsVip implements Serializable {
	private static final long serialVersionUID = 2L;
	int  vipType;
	boolean valid;
	long expires;
	Long leftCount;

	public long getExpires() {
		return expires;
	}

	public Long getLeftCount() {
		return leftCount;
	}

	public int getVipType() {
		return vipType;
	}

	public boolean hasLeftCount() {
		// A null count and a zero or negative count both mean that none remain.
		return leftCount != null && leftCount > 0;
	}

	public boolean isValid() {
		// The flag and the clock must both agree, because expires is compared with
		// System.currentTimeMillis() as epoch milliseconds. A record marked valid with expires 0
		// counts as inactive.
		return valid && expires > System.currentTimeMillis();
	}

	public void setLeftCount(Long leftCount) {
		this.leftCount = leftCount;
	}

	@Override
	public String toString() {
		return "{" + this.vipType + ", " + valid + ", " + expires + ", " + leftCount + "}";
	}
}
