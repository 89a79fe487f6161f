/*
 * Login origin codes 1 to 6 as source-only int constants, taken by UserEntity.setSource.
 */
package com.privetra.account.entity;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface SourceType {

    int QQ = 1;
    int WX = 2;
    int DEVICE_ID = 3;
    int FUI = 4;
    int Enterprise = 5;
    int WxMiniprogram = 6;
}
