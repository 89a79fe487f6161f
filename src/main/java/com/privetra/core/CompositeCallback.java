/*
 * Joins BaseCallback and StepFunction into one interface without adding any members.
 */
package com.privetra.core;

public interface CompositeCallback extends BaseCallback, StepFunction {
}
