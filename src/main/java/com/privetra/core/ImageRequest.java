/*
 * Describes one image load: the source URI or resource id, target size, bitmap config, priority
 * and a read-only transformation list. It also carries mutable bookkeeping (start time, retry
 * count, request index) used only for log text. The constructor fixes crop, rotation, EXIF
 * orientation and purgeable at their defaults, so instances differ only in source,
 * transformations, size, config and priority. getWaitTime and toString build their output from
 * getLogId and these fields.
 */
package com.privetra.core;

import android.graphics.Bitmap;
import android.net.Uri;

import com.privetra.picasso.Picasso$Priority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ImageRequest {
    public final Uri uri;
    public final int resourceId;
	public final List<BitmapUtil> transformations;
	public final int targetWidth;
	public final int targetHeight;
	public final boolean centerCrop;
	public final boolean centerInside;
	public final int exifOrientation;
	public final boolean useDefaultFit;
	public final float rotationDegrees;
	public final float rotationPivotX;
	public final float rotationPivotY;
	public final boolean hasRotationPivot;
	public final boolean purgeable;
	public final Bitmap.Config config;
	public final Picasso$Priority priority;
	
	/**
	 * Elapsed waits above this five-second limit are reported in whole seconds instead of
	 * milliseconds.
	 */
	public static final long STALL_THRESHOLD_NANOS = TimeUnit.SECONDS
			.toNanos(5L);
	
	public long startTimeNanos;
	public int retryCount;
	public int requestIndex;
	
	public ImageRequest(Uri uri, int resourceId,
			ArrayList<BitmapUtil> transformations, int targetWidth,
			int targetHeight, Bitmap.Config config, Picasso$Priority priority) {
		this.uri = uri;
	    this.resourceId = resourceId;
		if (transformations == null) {
			this.transformations = null;
		} else {
			// Collections.unmodifiableList wraps the caller's list as a view, so later changes to
			// that list still show through; a null list stays null.
			this.transformations =
			Collections.unmodifiableList(transformations);
		}
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		this.centerCrop = false;
		this.centerInside = false;
		this.exifOrientation = 0;
		this.useDefaultFit = false;
		this.rotationDegrees = 0.0F;
		this.rotationPivotX = 0.0F;
		this.rotationPivotY = 0.0F;
		this.hasRotationPivot = false;
		this.purgeable = false;
		this.config = config;
		this.priority = priority;
	}
	
	public final boolean hasSize() {
        // A size counts as set when either dimension is nonzero, so a 0x300 target still returns
        // true.
        return targetWidth != 0 || targetHeight != 0;
	}
	
	public final boolean needsTransform() {
        return hasSize() || rotationDegrees != 0.0F;
	}
	
	public final String getWaitTime() {
		// Example: with index 3, 6.2e9 ns elapsed gives "[R3]+6s", and 2.5e8 ns gives
		// "[R3]+250ms"; both conversions truncate.
		long waitTimeNs = System.nanoTime() - startTimeNanos;
		if (waitTimeNs > STALL_THRESHOLD_NANOS) {
			return getLogId() + "+"
					+ TimeUnit.NANOSECONDS.toSeconds(waitTimeNs) + "s";
		}
		return getLogId() + "+"
				+ TimeUnit.NANOSECONDS.toMillis(waitTimeNs) + "ms";
	}
	
	public final String getLogId() {
		return "[R" + requestIndex + "]";
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("Request{");
		// A positive resource id takes precedence over the URI in the output.
		if (resourceId > 0) {
			builder.append(resourceId);
		} else {
			builder.append(uri);
		}
		
		if (transformations != null && !transformations.isEmpty()) {
			for (BitmapUtil t : transformations) {
				builder.append(" money-circle");
			}
		}
		
		// Both dimensions are printed, but only a positive width adds this segment.
		if (targetWidth > 0) {
			builder.append(" resize(").append(targetWidth).append(',')
					.append(targetHeight).append(')');
		}
		
		if (centerCrop) {
			builder.append(" centerCrop");
		}
		
		if (centerInside) {
			builder.append(" centerInside");
		}
		
		if (rotationDegrees != 0) {
			builder.append(" rotation(").append(rotationDegrees);
			// The pivot is printed only when one was set, even if rotation is nonzero.
			if (hasRotationPivot) {
				builder.append(" @ ").append(rotationPivotX).append(',')
						.append(rotationPivotY);
			}
			builder.append(')');
		}
        if (purgeable) {builder.append(" purgeable");}
		
		if (config != null) {
			builder.append(' ').append(config);
		}
		
		builder.append('}');
		
		return builder.toString();
	}
}
