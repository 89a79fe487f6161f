/*
 * Stores Java-serialized objects in files laid out as folder/root/fileName, with fileOf building
 * that path for both directions. loadObject takes the three parts directly, while
 * saveBusinessObject takes them from a StorageBusiness entry. Saving null deletes the file.
 * afterLoad only writes a log line.
 */
package com.privetra.common.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.privetra.core.GsonHolder;
import com.privetra.core.LoggerHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects in files: folder/root/fileName. Saving null removes the file.
 */
public final class PublicStorageUtils {
    public static final Gson gson = GsonHolder.gson;

    /**
     * root becomes a subfolder of folder; for example, the app's files dir, "public_storage" and
     * "product.dat" give files/public_storage/product.dat.
     */
    public static File fileOf(String folder, String root, String fileName) {
        return new File(new File(folder, root), fileName);
    }

    /** The stored object, or null when there is none; an unreadable file throws. */
    public static Object loadObject(Context context, String folder, String root, String fileName) throws IOException, ClassNotFoundException {
        File file = fileOf(folder, root, fileName);
        // A missing path or a directory gives null instead of an exception.
        if (!file.isFile()) {
            return null;
        }
        FileInputStream fileIn = new FileInputStream(file);
        ObjectInputStream in;
        try {
            in = new ObjectInputStream(fileIn);
        } catch (IOException e) {
            // If the stream header cannot be read, the ObjectInputStream was never made, so the
            // file stream is closed here.
            fileIn.close();
            throw e;
        }
        try {
            return in.readObject();
        } finally {
            // Closing the object stream also closes the file stream, even when readObject throws.
            in.close();
        }
    }

    public static void afterLoad(Context context, PublicStorageObject$StorageBusiness business) {
        LoggerHolder.LOGGER.writeLine("loaded:" + business);
    }

    public static void saveBusinessObject(Context context, PublicStorageObject$StorageBusiness business, Object object) {
        File file = fileOf(business.getFolderName(context), business.getRoot(), business.getFileName());
        if (object == null) {
            file.delete();
            return;
        }
        // The folders are made before writing; if this fails, the write below fails with an
        // IOException that is logged.
        file.getParentFile().mkdirs();
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                // The object must be Serializable, otherwise the cast throws ClassCastException
                // out of this method.
                out.writeObject((Serializable) object);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Write errors are only logged, and the caller is not told.
            LoggerHolder.LOGGER.writeLine("save failed:" + business + "," + e);
        }
    }
}
