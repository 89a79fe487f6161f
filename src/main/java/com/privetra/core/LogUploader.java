package com.privetra.core;

/** Sends a day's log; true when it was accepted. */
public interface LogUploader {
  boolean upload(String body);
}
