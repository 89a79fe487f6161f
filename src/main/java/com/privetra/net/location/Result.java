package com.privetra.net.location;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Result implements Serializable {
	@Override
	public String toString() {
		// Joins the parts with no separator; a null part prints as "null".
		return prov + city + district;
	}

	String prov;
	String city;
	String district;
}
