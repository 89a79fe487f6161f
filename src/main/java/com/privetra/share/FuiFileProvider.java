package com.privetra.share;

import androidx.core.content.FileProvider;

//FileProvider
public class FuiFileProvider extends FileProvider {}
