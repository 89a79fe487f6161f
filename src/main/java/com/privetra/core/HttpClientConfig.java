package com.privetra.core;

/** Settings of an HttpClient: timeouts in milliseconds. */
public final class HttpClientConfig {
  public int connectTimeout = 10_000;
  public int readTimeout = 10_000;
  public int writeTimeout = 10_000;
}
