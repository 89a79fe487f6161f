/*
 * Holder for a JBox2D Vec2 and a scale. For n equal to 3 the value stays null; every other n gets
 * a new zero Vec2, and scale is always 0.
 */
package com.privetra.core;

import java.io.Serializable;

import org.jbox2d.common.Vec2;

public final class Vec2Holder
{

    public Serializable value;
    public float scale;

    public Vec2Holder(int n)
    {
        switch (n)
        {
            case 1:
                value = new Vec2();
                break;
            case 2:
                value = new Vec2();
                break;
            case 3:
                break;
            default:
                value = new Vec2();
                scale = 0;
                break;
        }
    }
}
