package com.privetra.core;

import com.privetra.account.AccountStore;
import com.privetra.account.entity.UserEntity;

/** The user session: store is the account (an AccountStore) of the app's sign-in session, SessionHolder's. */
public final class UserSession {
  public static final UserSession INSTANCE = new UserSession();

  public Object store = SessionHolder.SESSION.target;

  /** The signed-in user's id, or "" when there is none. */
  public String getUserId() {
    UserEntity user = store == null ? null : ((AccountStore) store).getUser();
    return user == null ? "" : String.valueOf(user.getId());
  }

  /** Whether a user is signed in. */
  public boolean isActive() {
    return store != null && ((AccountStore) store).isLoggedIn();
  }
}
