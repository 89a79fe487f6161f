/*
 * Abstract base that declares the Android Spannable interface but implements none of its methods.
 */
package com.privetra.core;

import android.text.Spannable;

public abstract class AbstractSpannable implements Spannable {}
