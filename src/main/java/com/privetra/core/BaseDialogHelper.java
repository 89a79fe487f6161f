/*
 * Abstract ResourceBase subtype that adds no members of its own.
 */
package com.privetra.core;

public abstract class BaseDialogHelper extends ResourceBase {

}
