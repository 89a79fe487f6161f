package com.privetra.core;

/**
 * The popup callback an action item view holds (ActionMenuItemView.setPopupCallback); DataHolder
 * is the one the overflow presenter hands out.
 */
public abstract class DataHolderBase {
}
