package com.privetra.core;

/**
 * A drop-down popup window that shows its rows in listPopup (SelectionListener kind 0 unhides the
 * list's selection when a row is selected).
 */
public class SearchHost {
    public ListPopup listPopup;
}
