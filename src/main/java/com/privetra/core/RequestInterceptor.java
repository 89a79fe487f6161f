package com.privetra.core;

import java.io.IOException;

/**
 * A step that a request passes through on its way out: it may rebuild the transport's request
 * before handing it to transport.execute (RequestSignInterceptor signs it).
 */
public interface RequestInterceptor {
    HttpResponse intercept(Transport transport) throws IOException;
}
