package com.privetra.net.location;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Location implements Serializable {
	String coordsys;

	@Override
	public String toString() {
		// Returns null, not the text "null", when no data was set, so callers must check before
		// using it.
		if (data == null) {
			return null;
		}

		return data.toString();
	}

	Result data;
	String msg;
	String code;
	Boolean charge;

}
