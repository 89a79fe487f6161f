package com.privetra.core;

import com.privetra.account.AccountStore;
import com.privetra.account.entity.UserEntity;

/**
 * The user session: store is the app's sign-in session (SessionHolder's), an AccountStore that
 * reads the account it points at now, so a sign-in that switches it is seen here.
 */
public final class UserSession {
  public static final UserSession INSTANCE = new UserSession();

  public final Object store = SessionHolder.SESSION;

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
