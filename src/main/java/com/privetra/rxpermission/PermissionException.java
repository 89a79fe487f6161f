/*
 * Checked throwable whose only constructor is private and takes a message.
 */
package com.privetra.rxpermission;

class PermissionException extends Throwable {

    private PermissionException(String msg) {
        super(msg);
    }
}
