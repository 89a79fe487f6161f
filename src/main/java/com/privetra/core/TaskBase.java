/*
 * Abstract class joining TaskContract and TaskHandle without declaring any members.
 */
package com.privetra.core;

public abstract class TaskBase implements TaskContract, TaskHandle {
}
