/*
 * Gender codes as source-only int constants, used to mark int parameters that take them.
 */
package com.privetra.account.entity;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface GenderType {
    int MAN = 1;
    int WOMAN = 2;
    int OTHER = 3;
}
