/*
 * Serializable query arguments for user list requests. Each constructor fills fromUID from the
 * shared session, empty when logged out, and sets only the fields its parameters cover, leaving
 * the rest zero or null. setFromUID can replace the session value afterwards.
 */
package com.privetra.account.entity;

import androidx.annotation.Keep;

import com.privetra.core.AppSessionManager;
import com.privetra.core.SessionHolder;

import java.io.Serializable;

@Keep
public class UserParam implements Serializable {

    /**
     * Private with no getter, so nothing in this class reads it back.
     */
    private String fromUID;
    public long type;
    public long cursor;
    public long sid;
    public String key;
    public long subType;

    public UserParam(int type) {
        AppSessionManager session = SessionHolder.instance;
        this.fromUID = session.isLoggedIn() ? session.getInviteCode() : "";
        this.type = type;
    }

    public UserParam(int type, long cursor, long sid) {
        AppSessionManager session = SessionHolder.instance;
        this.fromUID = session.isLoggedIn() ? session.getInviteCode() : "";
        this.type = type;
        this.cursor = cursor;
        this.sid = sid;
    }

    /**
     * Here sid stays zero; in the cursor-and-sid constructor, key stays null and subType zero.
     */
    public UserParam(int type, long cursor, String key, long subType) {
        AppSessionManager session = SessionHolder.instance;
        this.fromUID = session.isLoggedIn() ? session.getInviteCode() : "";
        this.type = type;
        this.cursor = cursor;
        this.key = key;
        this.subType = subType;
    }

    public void setFromUID(String fromUID) {
        this.fromUID = fromUID;
    }

}
