/*
 * Three distinct int result codes, 1 to 3. None of them is zero.
 */
package com.privetra.share;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface SendCouponResult {
    int EmptyCode = 1;
    int NoPrivilege = 2;
    int Ok = 3;
}
