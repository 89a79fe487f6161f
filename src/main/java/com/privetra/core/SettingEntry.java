package com.privetra.core;

/** A setting of the app; marker type of AbstractSetting (no members are called on it). */
public interface SettingEntry {
}
