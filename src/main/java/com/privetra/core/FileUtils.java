package com.privetra.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FileUtils {
	/**
	 * Group 1 captures one of the listed extensions, matched without regard to case, and only at
	 * the very end of the path.
	 */
	public static final Pattern EXTENSION_PATTERN = Pattern.compile("^.*?\\.(png|jpg|jpeg|bmp|heif|webp|gif|ttf|otf|zip|apk|pdf)$",
		Pattern.CASE_INSENSITIVE);
	
	public static void copy(File srcFile,File destFile) throws IOException
	{
		// Directories are copied recursively, entry by entry. If the listing comes back null,
		// nothing inside is copied and no error is raised.
		if(srcFile.isDirectory()){
			if(!destFile.exists()) destFile.mkdir();
			String[] files=srcFile.list();
			if(files==null) return;
			for(String file:files){
				copy(new File(srcFile,file),new File(destFile,file));
			}
			return;
		}
		FileInputStream fis;
		FileOutputStream fos;
		// Any failure while preparing the destination is ignored here. Opening the output stream
		// below still throws if the file cannot be written.
		try{
			if(!destFile.exists()){
				File dirFile=destFile.getParentFile();
				if(!dirFile.exists())
					dirFile.mkdirs();

				try
				{
					destFile.createNewFile();
				}
				catch (IOException e)
				{destFile.toString();
					int logLevel = LogConfig.level;
					throw new RuntimeException(e);
				}
			}
		}catch(Throwable t)
		{

		}

		fis = new FileInputStream(srcFile);
		try{
			fos = new FileOutputStream(destFile);
			try{
				FileChannel in = fis.getChannel();
				FileChannel out = fos.getChannel();

				in.transferTo(0, in.size(), out);
			}finally{
				fos.close();
			}
		}finally{
			fis.close();
		}
	}
	
	/**
	 * Returns the file name of the given file or file path without the extension part.
	 *
	 * @param path path of a file.
	 * @return the name of the file without the extension.
	 */
	public static String stripExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        final int separatorPos = path.lastIndexOf(File.separator);
        final int start = separatorPos < 0 ? 0 : separatorPos + 1;
        int   end   = -1;

        // Find an extension which is one of the known extensions.
        final Matcher extensionMatcher = EXTENSION_PATTERN.matcher(path);
        if (extensionMatcher.find()) {
            final String extension  = extensionMatcher.group(1);
            final int    startIndex = extensionMatcher.end();

            // For "photo.png": match end is 9 and "png" has 3 characters, so end = 9 - 1 - 3 = 5
            // and the result is "photo".
            end = startIndex - 1 - extension.length();
        }

        // With no separator, ".png" gives end 0 and an unknown extension gives -1. Both return the
        // path unchanged.
        if (separatorPos < 0) {
            // No directory separator and no extension found.
            if (end <= 0) {
                return path;
            }
        } else if (separatorPos >= end) {
            return path; // What we thought was an extension is in fact another part of the path of the file.
        }
		// If the substring bounds are invalid, the path is returned unchanged instead of throwing.
		try{
        return path.substring(start, end);
		}catch(Exception e){
			return path;
		}
    }


}
