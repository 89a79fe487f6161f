/*
 * Creates a "picasso-cache" directory under the app cache dir, sizes a disk cache from the
 * filesystem that holds it, and wraps that cache in a client kept in the final field.
 */
package com.privetra.core;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public final class DiskCacheHolder {
 public final CacheClient cache;
 public DiskCacheHolder(Context context) {
  StringBuilder sb = BuilderCache.KEY_BUILDER;
  File file = new File(context.getCacheDir(), "picasso-cache");
  if (!file.exists()) {
   file.mkdirs();
  }
  long size = 5242880L;
  try {
   StatFs statFs = new StatFs(file.getAbsolutePath());
   // Total volume bytes divided by 50, which is 2%; a 1 GB volume gives about 21 MB, while 64 GB
   // gives about 1.3 GB and is clamped to 50 MB below. If StatFs rejects the path, the 5 MB
   // default stays.
   size = (statFs.getBlockSizeLong() * statFs.getBlockCountLong()) / 50;
  } catch (IllegalArgumentException unused) {
  }

  // Keep the cache size between 5 MB and 50 MB
  long val = Math.max(Math.min(size, 52428800L), 5242880L);
  CacheClientBuilder builder = new CacheClientBuilder();
  DiskCache cache = new DiskCache(file, val);
  builder.cache = cache;
  CacheClient client = new CacheClient(builder);
  this.cache = client;
 }
}
