package com.privetra.money.setting;

/** The setting items by the number that the click reports carry (GsonHolder.nameOf names them). */
public final class SettingType {
    public static final int STAR = 70;
    public static final int PHYSICS = 71;
}
