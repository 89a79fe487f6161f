package com.privetra.money.setting;

/** The setting items by the number that the click reports carry (GsonHolder.nameOf names them). */
public final class SettingType {
    public static final int STAR = 70;
    public static final int PHYSICS = 71;
    // The rows of SettingActivity's list (numbers chosen there; the first commit names only 70, 71).
    // Each row's view id is "row_" and its name in lower case.
    public static final int VIP = 1;
    public static final int RECORD_AUDIO = 2;
    public static final int OTHER_APPS = 3;
    public static final int PROFILE = 4;
    public static final int COPYRIGHT = 5;
    public static final int USER_AGREEMENT = 6;
    public static final int PRIVACY = 7;
    public static final int CONTACT = 8;
    public static final int INFO_COLLECT = 9;
    public static final int INFO_SHARE = 10;
    public static final int FORUM = 11;
    public static final int FONT_ORIGIN = 12;
    public static final int APP_SETTINGS = 13;
    public static final int FEEDBACK = 14;
    public static final int SIGN_OUT = 15;
    public static final int QQ_GROUP = 16;
    public static final int ACTIVATION = 17;
    public static final int SHAKE_OFF = 18;
}
