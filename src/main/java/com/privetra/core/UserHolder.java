package com.privetra.core;

import com.privetra.account.entity.UserEntity;

/**
 * A stored account (a UserManager kept under a preference key) whose sign-in reply is saved as
 * it comes from the server: saveUser(user, json) copies the reply's user into user, stores it and
 * reloads, true only when the reply held a user (BaseUser.updateFromJson).
 */
public class UserHolder extends UserManager {
    public UserHolder(String key) {
        super(key);
    }

    public final boolean saveUser(UserEntity user, String json) {
        return updateFromJson(user, json);
    }
}
