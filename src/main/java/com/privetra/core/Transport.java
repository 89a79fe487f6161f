/*
 * Executes a Request into an HttpResponse and exposes a Request through request().
 */
package com.privetra.core;

import java.io.IOException;

public interface Transport {
	Request request();
	public HttpResponse execute(Request request) throws IOException;
}
