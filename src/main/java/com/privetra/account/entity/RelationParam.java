/*
 * Serializable request arguments for a relation of a given type toward a target user, stamped with
 * the sender taken from the shared session when built.
 */
package com.privetra.account.entity;

import androidx.annotation.Keep;

import com.privetra.core.AppSessionManager;
import com.privetra.core.SessionHolder;

import java.io.Serializable;

@Keep
public class RelationParam implements Serializable {

    public String fromUID;
    public String targetUid;
    public long type;

    public RelationParam(String targetUid, int type) {
        AppSessionManager session = SessionHolder.instance;
        // Empty string rather than null when no one is logged in.
        this.fromUID = session.isLoggedIn() ? session.getInviteCode() : "";
        this.targetUid = targetUid;
        this.type = type;
    }
}
