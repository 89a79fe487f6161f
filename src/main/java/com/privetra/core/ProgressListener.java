/*
 * Callback interface that receives a progress value as an int.
 */
package com.privetra.core;

public interface ProgressListener {
    void onProgress(int progress);
}
