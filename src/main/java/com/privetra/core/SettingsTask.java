/*
 * Named task for a FrameReader, labelled by formatting args into OkHttp %s settings.
 */
package com.privetra.core;

public final class SettingsTask extends NamedTask {
	public final FrameReader connection;

	public SettingsTask(FrameReader connection, Object... args) {
		super("OkHttp %s settings", args);
		this.connection = connection;
	}

	@Override
	public final void execute() {
		((ResourceHolder) connection.holder).settings.getClass();
	}
}
