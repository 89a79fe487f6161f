/*
 * Int codes for share targets, in the ranges 100 to 123 and 200 to 204, with UNKNOWN as -1. They
 * are compile-time constants and are inlined into callers.
 */
package com.privetra.share;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//分享跳转平台
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface ShareType {
    int AS_Gallery = 200;
    int AS_PUBLISH = 201;
    int AddTemplate = 203;

    int App = 123;//分享到更多应用

    int Gallery = 122;//系统相册

    int COMMON = 100;//系统分享
    int Poster = 204;//发送海报
    int QQ_F = 120;
    int QQ_Z = 121;
    int Setting = 202;//应用设置

    int UNKNOWN = -1;
    int WX_F = 110;
    int WX_T = 111;

}
