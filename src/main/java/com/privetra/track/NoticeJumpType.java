/*
 * Source-retained int codes 1, 2 and 10, inlined into callers at compile time.
 */
package com.privetra.track;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//消息跳转类型
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface NoticeJumpType {
    int Http = 1;
    int Activity = 2;
    int Others = 10;//其他
}
