/*
 * Media kind codes as source-only int constants: image 1, audio 2, video 3.
 */
package com.privetra.account.entity;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface MediaType {
    int Image = 1;
    int Audio = 2;
    int Video = 3;
}
