package com.privetra.core;

// 标记接口
public interface Marker5 {
}
