package com.privetra.core;

import android.app.Application;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The application context under the three names its callers read; QInputApplication sets all
 * three to the one Application in onCreate.
 */
public class AppContext {
    public static Application application;
    public static Context context;
    public static Context instance;

    /**
     * Reads dir/name as text, lines joined by '\n'; an unreadable file gives "".
     */
    public static String readFile(String dir, String name) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, name)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }
}
