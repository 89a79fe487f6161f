package com.privetra.core;

public interface Marker {}
