package com.privetra.core;

/**
 * A source read as the input side of an exchange (HttpUtil.closeAll closes it beside its sink).
 */
public interface InputSource extends DataSource {
}
