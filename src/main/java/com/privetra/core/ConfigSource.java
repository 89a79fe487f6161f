package com.privetra.core;

/**
 * Where the request-signing settings come from (CommonUtils3.configSource); ConfigImpl is the
 * app's one.
 */
public interface ConfigSource {
}
