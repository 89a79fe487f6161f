/*
 * Unchecked wrapper that JoeyWorker uses to carry a failed task's throwable.
 */
package com.privetra.rx;

class JoeyWorkException extends RuntimeException {

    JoeyWorkException(Throwable cause) {
        super(cause);
    }
}
