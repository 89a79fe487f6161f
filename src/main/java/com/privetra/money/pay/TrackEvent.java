/*
 * Integer event codes grouped into ranges, some derived from earlier constants: Item and Go scale
 * Feature, and the invite and agreement codes count up by one from their base values.
 */
package com.privetra.money.pay;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
@interface TrackEvent
{
    int Feature = 1;

    int Item = Feature * 10;// 10
    int Go = Item * 2;// 20

    int InviteExchange = 70;
    int InviteExchangeOk = InviteExchange + 1;// 71
    int InviteExchangeList = InviteExchangeOk + 1;// 72

    int InviteAccept = 80;
    int InviteAcceptOk = InviteAccept + 1;// 81
    int InviteAcceptCancer = InviteAcceptOk + 1;// 82
    int InviteAcceptDone = InviteAcceptCancer + 1;// 83

    int Agreement = 60;
    int Cs = Agreement + 1;// 61
}
