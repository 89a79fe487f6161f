/*
 * Abstract SettingEntry implementation that declares no members of its own.
 */
package com.privetra.core;

public abstract class AbstractSetting implements SettingEntry {
}
