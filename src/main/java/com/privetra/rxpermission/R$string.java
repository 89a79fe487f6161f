package com.privetra.rxpermission;

public final class R$string {
}
