/*
 * Adds no members; payment query results reuse every ProductAndVip field.
 */
package com.privetra.money.pay.entity;

import androidx.annotation.Keep;

@Keep
public class PayQueryResult extends ProductAndVip
{
    private static final long serialVersionUID = 1L;
}
