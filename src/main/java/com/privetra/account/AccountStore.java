package com.privetra.account;

/** An account as the user session keeps it: a BaseUser that holds the signed-in user. */
public abstract class AccountStore extends BaseUser {
}
