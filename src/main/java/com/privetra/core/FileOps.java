package com.privetra.core;

import java.io.File;
import java.io.IOException;

/**
 * File-system operations: delete a tree's contents, delete a file, rename over a target.
 */
public interface FileOps {
    void deleteRecursively(File file) throws IOException;

    void deleteFile(File file);

    void renameFile(File from, File to);
}
