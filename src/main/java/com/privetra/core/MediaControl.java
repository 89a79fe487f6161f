package com.privetra.core;

/** A class reference (a Kotlin KClass) as CommonUtils.getJavaObjectType takes it. */
public interface MediaControl {
}
