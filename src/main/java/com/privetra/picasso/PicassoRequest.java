package com.privetra.picasso;

/**
 * The image loader's shared request marker, named in the error of a failed image transformation.
 */
public final class PicassoRequest {
    public static final PicassoRequest INSTANCE = new PicassoRequest();
}
