package com.privetra.core;

/** Counts the runs of a repeating step (shareImageToWechat's follow-up on WeChat). */
public final class Limits {
    public int count;
}
