/*
 * Abstract account base: subclasses supply user storage, login, login-state and availability
 * checks, and a load hook. The one concrete step, updateFromJson, merges a server reply into a
 * local user, then saves it and fires onUserLoaded, in that order.
 */
package com.privetra.account;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.privetra.account.entity.UserEntity;
import com.privetra.net.result.Result;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.GsonHolder;
import com.privetra.core.LoginCallback;

public abstract class BaseUser extends AccountStore {
    abstract public UserEntity getUser();

    abstract public void startLogin(Context context, LoginCallback loginCallback);

    abstract public void saveUser(UserEntity userEntity);

    abstract public boolean isLoggedIn();

    abstract public boolean isAvailable(Context context);

    abstract public void onUserLoaded();

    /**
     * Parses the reply as a Result wrapping a UserEntity and copies the server's fields into the
     * given user, which is updated in place.
     */
    public final boolean updateFromJson(UserEntity user, String str) {
        Result result = (Result) GsonHolder.gson.fromJson(str, new TypeToken<Result<UserEntity>>() {
        }.getType());
        UserEntity server;
        if (result == null) {
            server = null;
        } else {
            int code = result.getCode();
            if (code == 0) {
                server = (UserEntity) result.getData();
            } else {
                // A nonzero code goes to the app-wide handler, but the data is still used, so a
                // reply with an error code and a user body still updates and saves the user.
                CurrentAppHelper.handleResultCode(code);
                server = (UserEntity) result.getData();
            }
        }
        // A reply that parses to null or carries no data returns false, with nothing saved and no
        // hook called.
        if (server == null) {
            return false;
        }
        user.copyServerField(server);
        this.saveUser(user);
        this.onUserLoaded();
        return true;
    }

}
