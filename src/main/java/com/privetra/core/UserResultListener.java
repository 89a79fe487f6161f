package com.privetra.core;

import com.privetra.account.entity.UserEntity;

/** Receives a signed-in user, with the position (login channel) the sign-in was started for. */
public interface UserResultListener {
    void onUserResult(int position, UserEntity user);
}
