/*
 * Appends text to a trace file named after a hash of the package name, in a log folder under the
 * app's files directory. Before an append would take the file past 10485760, its oldest bytes are
 * dropped. writeLog resolves the file on first use with a double-checked lock and then calls
 * appendToFile. uploadTrace zips that file into the cache directory and sends it as a multipart
 * POST, queued on an HTTP client's dispatcher with a callback.
 */
package com.privetra.core;

import android.content.Context;
import android.util.Log;

import com.privetra.account.Sp;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Request$Builder;

import okio.ByteString;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class TraceLogger {
	/**
	 * Volatile so that a file set under the lock in writeLog is seen by the unlocked check in
	 * other threads.
	 */
	public volatile File logFile;
	/**
	 * Holds the hash code of each distinct append failure message, each added once.
	 */
	public final HashSet failedMessageHashes = new HashSet();

	public static String getTraceFilePath(Context context) {
		File logDir = new File(context.getFilesDir(), "log");
		// For example, a files directory /x/files gives /x/files/log/trace_N.txt, where N is the
		// absolute hash of the package name.
		return logDir.getAbsolutePath() + "/trace_" + Math.abs(context.getPackageName().hashCode()) + ".txt";
	}

	public final boolean appendToFile(File file, String content) {
		BufferedWriter writer = null;
		// For example, a file of 10485700 bytes with 100 characters to append exceeds the limit,
		// so trimming runs first.
		if (file.length() + (long)content.length() > (long)10485760) {
			int contentBytes = content.getBytes().length;
			RandomAccessFile raf = null;

			try {
				raf = new RandomAccessFile(file, "rw");
				int fileLength = (int) file.length();
				// Drop the oldest bytes to make room for the new content
				if (fileLength > contentBytes) {
					raf.seek(contentBytes);
					byte[] bytes = new byte[fileLength - contentBytes];
					raf.readFully(bytes);
					// Opening without append truncates the file before the kept bytes are written
					// back.
					writer = new BufferedWriter(new FileWriter(file, false));
					writer.write(new String(bytes));
					writer.flush();
				} else {
					// When the file is no longer than the new content, it is only marked for
					// deletion at exit; the append below still runs.
					file.deleteOnExit();
				}
			} catch (Exception e) {
				// Trimming errors propagate; writeLog catches them and returns false.
				throw new RuntimeException(e);
			} finally {
				closeQuietly(writer);
				closeQuietly(raf);
			}
		}
		// Reset so the finally below closes only the appending writer.
		writer = null;

		try {
			writer = new BufferedWriter(new FileWriter(file, true));
			writer.write(content);
			writer.flush();
			return true;
		} catch (Exception e) {
			String message = e.getMessage();
			// A failure without a message returns false and is not recorded.
			if (message == null) {
				return false;
			}
			int messageHash = message.hashCode();
			// Checked again under the instance lock before the message hash is added to the set.
			if (!failedMessageHashes.contains(messageHash)) {
				synchronized (this) {
					if (!failedMessageHashes.contains(messageHash))
						failedMessageHashes.add(messageHash);
				}
			}
			return false;
		} finally {
			closeQuietly(writer);
		}
	}

	/**
	 * Ignores null and swallows any error thrown by close.
	 */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
			    c.close();
            } catch (Throwable e) {
			}
		}
	}

	/**
	 * True only for an existing file with at least one byte. A newly created empty file therefore
	 * fails this check, and writeLog runs its setup block again until some text is written.
	 */
	public static boolean isValidFile(File file) {
		if (file != null && file.exists()) {
			if (file.length() > (long)0) {
				return true;
			}
		}
		return false;
	}

	public final boolean writeLog(String content) {
		boolean written = false;
		try {
			boolean bFile = isValidFile(logFile);
			if (!bFile) {
				// Second check under the lock, so only one thread resolves and creates the file.
				synchronized (this) {
					bFile = isValidFile(logFile);
					if (!bFile) {
						File trafficLogFile = new File(getTraceFilePath(AppContext.context));
						logFile = trafficLogFile;
						if (!trafficLogFile.exists()) {
							// Parent folders are created first; a failed createNewFile is ignored,
							// and appendToFile's result decides what writeLog returns.
							new File(trafficLogFile.getParent()).mkdirs();
							try {
								trafficLogFile.createNewFile();
							} catch (IOException e) {
							}
						}
						trafficLogFile.setWritable(true);
					}
				}
			}
			// The append runs outside the lock; any Throwable along the way makes writeLog return
			// false.
			written = appendToFile(logFile, content);
		} catch (Throwable e) {
			// Logging never fails the caller
		}
		return written;
	}

	public final boolean writeLine(String text) {
		// Adds a newline and returns whether the write succeeded.
		return writeLog(text + "\n");
	}

	/**
	 * Needs at least one existing, non-empty input, or it throws FileNotFoundException. An
	 * existing zip of the same name is deleted first. Each input that exists, empty or not,
	 * becomes an entry named by its bare file name. Missing inputs are skipped.
	 */
	public static File zipFiles(String zipFileName, File... inputFiles) throws IOException {
	    boolean b = false;
        for (int i = 0, count = inputFiles.length; i < count; ++i) {
            if (isValidFile(inputFiles[i])) {
                b = true;
                break;
            }
        }

		if (!b) {
			throw new FileNotFoundException("The created zip file could not be found");
		} else {
            File zipFile = new File(zipFileName);
            if (zipFile.exists())   zipFile.delete();
            FileOutputStream ios = new FileOutputStream(zipFile);
            try {
                ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(ios));
                try {
                    zos.setLevel(Deflater.BEST_COMPRESSION);
                        for (File input : inputFiles) {
                            if (!input.exists())    continue;
                            FileInputStream fis = new FileInputStream(input);
                            try {
                                zos.putNextEntry(new ZipEntry(input.getName()));
                                byte[] buffer = new byte['က'];

                                while(true) {
                                    int read = fis.read(buffer);
                                    if (read < 0) {
                                        zos.flush();
                                        break;
                                    }
                                    zos.write(buffer, 0, read);
                                }
                            } catch (Throwable readError) {
                                try {
                                    fis.close();
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }

                                throw readError;
                            }

                            fis.close();
                        }
                } catch (Throwable zipError) {
                    try {
                        zos.close();
                    } catch (Throwable closeError) {
                        zipError.addSuppressed(closeError);
                    }

                    throw zipError;
                }
                zos.close();
            } catch (Throwable streamError) {
                try {
                    ios.close();
                } catch (Throwable closeError) {
                    streamError.addSuppressed(closeError);
                }

                throw streamError;
            }
            ios.close();
            // The finished archive must exist and be non-empty.
            if (!isValidFile(zipFile)) {
                throw new FileNotFoundException("The created zip file could not be found");
            }
            return zipFile;
		}
	}

    /**
     * Zips the trace file to cacheDir/trace and posts it to the url in TraceUpload.endpoint.extra,
     * using the client in its payload. If zipping fails, the stack trace is logged through the
     * shared logger and the file is null. The null entry is then skipped, and the empty-part check
     * below throws IllegalStateException.
     */
    public static void uploadTrace() {
        Context applicationContext = AppContext.context;
        File[] traceFiles = {new File(TraceLogger.getTraceFilePath(AppContext.context))};
        File f;
        try {
            f = zipFiles(new File(applicationContext.getCacheDir(), "trace").getAbsolutePath(), traceFiles);
        } catch (Exception e) {
            TraceLogger trafficLogger = LoggerHolder.instance;
            trafficLogger.writeLine(Log.getStackTraceString(e));
            f = null;
        }
        NoSubscriberEvent uploadTarget = TraceUpload.endpoint;
        File[] uploads = {f};
        String url = (String) uploadTarget.extra;
        List list = Arrays.asList(uploads);
        if (list != null && !list.isEmpty()) {
            MultipartParts multipart = new MultipartParts(6);
            for (int i = 0; i < list.size(); i++) {
                File file = (File) list.get(i);
                if (file != null && file.exists()) {
                    String name = file.getName();
                    // The content type is guessed from the file name through URLConnection's file
                    // name map, falling back to application/octet-stream.
                    String contentType = URLConnection.getFileNameMap().getContentTypeFor(name);
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                    String fileName = file.getName();
                    MimeType mimeType = MimeType.parse(contentType);
                    FileRequestBody body = new FileRequestBody(mimeType, file);
                    // Builds a Content-Disposition value of form-data with the quoted field name
                    // files, followed by the quoted file name.
                    StringBuilder disposition = new StringBuilder("form-data; name=");
                    MultipartRequestBody.appendQuoted(disposition, "files");
                    if (fileName != null) {
                        disposition.append("; filename=");
                        MultipartRequestBody.appendQuoted(disposition, fileName);
                    }
                    // Header names and values alternate in this array; each is trimmed, and a null
                    // entry throws IllegalArgumentException.
                    String[] headerValues = new String[]{"Content-Disposition", disposition.toString()}.clone();
                    for (int j = 0; j < headerValues.length; j++) {
                        String value = headerValues[j];
                        if (value == null) {
                            throw new IllegalArgumentException("Headers cannot be null");
                        }
                        headerValues[j] = value.trim();
                    }
                    for (int j = 0; j < headerValues.length; j += 2) {
                        String headerName = headerValues[j];
                        String headerValue = headerValues[j + 1];
                        // Rejects an empty header name and a NUL character in either the name or
                        // the value.
                        if (headerName.length() == 0 || headerName.indexOf(0) != -1 || headerValue.indexOf(0) != -1) {
                            throw new IllegalArgumentException("Unexpected header: " + headerName + ": " + headerValue);
                        }
                    }
                    Sp partHeaders = new Sp(5, headerValues);
                    // Part headers may not carry Content-Type or Content-Length; either one throws
                    // IllegalArgumentException.
                    if (partHeaders.findValue("Content-Type") != null) {
                        throw new IllegalArgumentException("Unexpected header: Content-Type");
                    }
                    if (partHeaders.findValue("Content-Length") != null) {
                        throw new IllegalArgumentException("Unexpected header: Content-Length");
                    }
                    FormPart part = new FormPart(partHeaders, body);
                    ((List) multipart.parts).add(part);
                }
            }
            Request$Builder builder = new Request$Builder(0);
            builder.url(url);
            if (((List) multipart.parts).isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            builder.method("POST", new MultipartRequestBody((ByteString) multipart.boundary, (MimeType) multipart.mediaType, (List) multipart.parts));
            HttpClient client = (HttpClient) uploadTarget.payload;
            HttpRequest request = builder.build();
            HttpCall call = new HttpCall(client, request);
            com.privetra.qinput.Sp callback = new com.privetra.qinput.Sp(uploadTarget);
            // The executed flag is set under the call's lock, so a second enqueue of the same call
            // throws.
            synchronized (call) {
                if (call.executed) {
                    throw new IllegalStateException("Already Executed");
                }
                call.executed = true;
            }
            // Sends the request asynchronously; the result goes to the callback built from the
            // upload endpoint.
            client.dispatcher.enqueue(new QueuedCall(call, callback));
        }
    }

}
